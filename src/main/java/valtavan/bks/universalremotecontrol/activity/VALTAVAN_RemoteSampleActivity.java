/*
 * Declares an empty class with no members or behaviour.
 */
package valtavan.bks.universalremotecontrol.activity;

public class VALTAVAN_RemoteSampleActivity {}
