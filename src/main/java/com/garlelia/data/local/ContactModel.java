/*
 * Persists scanned contacts as ActiveAndroid rows in the MyContacts table, each either a brand or
 * a buyer depending on isBuyer. The two constructors and the two update methods fill a row from a
 * brand detail or a checked person and stamp date with the current time. The static queries read
 * rows back all at once, by qr, or split on whether objectId is null. toString turns a row into
 * one comma-separated line whose fields depend on isBuyer.
 */
package com.garlelia.data.local;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.garlelia.data.items.elements.ElementBrandDetail;
import com.garlelia.data.items.elements.ElementQRCheckPerson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Table(name = "MyContacts")
public class ContactModel extends Model {

    /**
     * Holds a display name: the brand name for brands, or name, surname and ragsoc joined with no
     * separator for buyers, so "Ann", "Lee" and "Acme" give "AnnLeeAcme".
     */
    @Column(name = "title")
    public String name;

    /**
     * Null marks a row as unresolved for findAllUnresolved and getAllResolved; both constructors
     * and both update methods assign it.
     */
    @Column(name = "objectId")
    public String objectId;

    @Column(name = "brandName")
    public String brandName;

    @Column(name = "box")
    public String box;

    @Column(name = "section")
    public String section;

    @Column(name = "man")
    public String man;

    @Column(name = "woman")
    public String woman;

    @Column(name = "location")
    public String location;

    @Column(name = "logo")
    public String logo;

    @Column(name = "isBuyer")
    public boolean isBuyer;

    @Column(name = "qr")
    public String qr;

    @Column(name = "date")
    public Date date;

    @Column(name = "note")
    public String note;

    /**
     * Buyer-only fields: brand rows leave them unset, and toString prints them only when isBuyer
     * is true.
     */
    @Column(name = "_name")
    public String _name;

    @Column(name = "surname")
    public String surname;

    @Column(name = "company")
    public String company;

    /**
     * ActiveAndroid builds the rows loaded by the queries below through this no-argument
     * constructor, so their fields come from the stored columns.
     */
    public ContactModel() {
        super();
    }

    /**
     * @param element brand element
     * @param qr      qr code string
     * @param note    note field
     */
    public ContactModel(ElementBrandDetail element, String qr, String note) {
        super();
        this.name = element.brandName;
        this.objectId = String.valueOf(element.brandCode);
        this.brandName = element.brandName;
        this.box = element.box;
        this.section = element.section;
        this.man = element.man;
        this.woman = element.woman;
        this.location = element.location;
        this.logo = element.logo;
        isBuyer = false;
        this.qr = qr;
        date = new Date();
        this.note = note;
    }

    /**
     * @param element updated element
     */
    public void updateWithBrand(ElementBrandDetail element) {
        // Overwrites only the brand fields and keeps qr, note and any buyer fields already held;
        // nothing reaches the table until the caller saves the model.
        this.name = element.brandName;
        this.objectId = String.valueOf(element.brandCode);
        this.brandName = element.brandName;
        this.box = element.box;
        this.section = element.section;
        this.man = element.man;
        this.woman = element.woman;
        this.location = element.location;
        this.logo = element.logo;
        date = new Date();
        isBuyer = false;
    }

    /**
     * @param element contact element
     */
    public void updateWithBuyer(ElementQRCheckPerson element) {
        // Keeps qr, note and the brand fields; the change stays in memory until the model is
        // saved.
        this.name = element.name + element.surname + element.ragsoc;
        this._name = element.name;
        this.surname = element.surname;
        this.company = element.ragsoc;
        isBuyer = true;
        date = new Date();
        this.objectId = element.ID;
    }

    /**
     * @param element javabean object
     * @param qr      qr code
     * @param note    note param
     */
    public ContactModel(ElementQRCheckPerson element, String qr, String note) {
        super();
        this.name = element.name + element.surname + element.ragsoc;
        this._name = element.name;
        this.surname = element.surname;
        this.company = element.ragsoc;
        isBuyer = true;
        this.objectId = element.ID;
        this.qr = qr;
        date = new Date();
        this.note = note;
    }

    public static List<ContactModel> getAll() {
        return new Select().from(ContactModel.class).execute();
    }

    public static List<ContactModel> findAllUnresolved() {
        return new Select().from(ContactModel.class).where("objectId IS NULL").execute();
    }

    /**
     * Returns one matching row, or null when no row has this qr.
     */
    public static ContactModel getByQR(String qr) {
        return new Select().from(ContactModel.class).where("qr=?", qr).executeSingle();
    }

    public static List<ContactModel> getAllResolved() {
        return new Select().from(ContactModel.class).where("objectId IS NOT NULL").execute();
    }

    @Override
    public String toString() {
        // The pattern yields local time with a numeric zone offset such as +0100; format needs a
        // non-null date, which each non-default constructor and both update methods set.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        // Each branch ends with a trailing comma after its last field.
        if (isBuyer)
            return dateFormat.format(date) + ", " + qr + ", " + note + ", " + _name + ", " + surname + ", " + company + ",";
        else
            return dateFormat.format(date) + ", " + qr + ", " + note + ", " + name + ", " + location + ", " + box + ", " + section + ",";
    }
}
