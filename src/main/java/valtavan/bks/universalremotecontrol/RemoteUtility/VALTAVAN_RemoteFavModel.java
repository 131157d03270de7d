/*
 * Plain data holder for a favourite remote: a category type, a company name and a remote number,
 * read and written through getters and setters. The no-argument constructor leaves both strings
 * null and the number 0.
 */
package valtavan.bks.universalremotecontrol.RemoteUtility;

public class VALTAVAN_RemoteFavModel {

    String cat_Type;
    String item_company;
    int remote_nos;

    public VALTAVAN_RemoteFavModel(String cat_Type, String item_company, int remote_nos) {
        this.cat_Type = cat_Type;
        this.item_company = item_company;
        this.remote_nos = remote_nos;
    }

    public VALTAVAN_RemoteFavModel() {
    }

    public String getCat_Type() {
        return cat_Type;
    }

    public void setCat_Type(String cat_Type) {
        this.cat_Type = cat_Type;
    }

    public String getItem_company() {
        return item_company;
    }

    public void setItem_company(String item_company) {
        this.item_company = item_company;
    }

    public int getRemote_nos() {
        return remote_nos;
    }

    public void setRemote_nos(int remote_nos) {
        this.remote_nos = remote_nos;
    }
}
