/*
 * Holds one book menu entry, made of a menusId, a titel and a contentDetailUrl, as a Parcelable so
 * Android can carry it through a Parcel, such as in Intent extras.
 */
package com.belvevio.xingye.ui.microClass.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BookMenu implements Parcelable {

    private String menusId;
    private String titel;
    private String contentDetailUrl;

    public String getMenusId() {
        return menusId;
    }

    public void setMenusId(String menusId) {
        this.menusId = menusId;
    }

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    public String getContentDetailUrl() {
        return contentDetailUrl;
    }

    public void setContentDetailUrl(String contentDetailUrl) {
        this.contentDetailUrl = contentDetailUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the three strings in a fixed order, and the Parcel constructor reads them back in
        // that same order; a Parcel has no field names, so any change in order would swap the
        // values.
        dest.writeString(this.menusId);
        dest.writeString(this.titel);
        dest.writeString(this.contentDetailUrl);
    }

    public BookMenu() {
    }

    protected BookMenu(Parcel in) {
        this.menusId = in.readString();
        this.titel = in.readString();
        this.contentDetailUrl = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild BookMenu instances and typed
     * arrays when unparceling.
     */
    public static final Parcelable.Creator<BookMenu> CREATOR = new Parcelable.Creator<BookMenu>() {
        @Override
        public BookMenu createFromParcel(Parcel source) {
            return new BookMenu(source);
        }

        @Override
        public BookMenu[] newArray(int size) {
            return new BookMenu[size];
        }
    };
}
