/*
 * An empty public class with no fields or methods, so it holds no state.
 */
package valtavan.bks.universalremotecontrol.activity;

public class VALTAVAN_RemoteCompanyModel {
}
