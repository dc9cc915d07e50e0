/*
 * Describes a package size with its value, price, rank, label and link as a Realm object that can
 * also be Java-serialized, keyed by id. Its fields are public yet also have getters and setters.
 */
package com.jalsaria.mobile.dto;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class PackageSize extends RealmObject implements Serializable {
    @PrimaryKey
    public int id;
    public int package_size_value;
    public double price;
    public int rank;
    public String package_size;
    public String _link;

    public int getPackage_size_value() {return package_size_value;}
    public void setPackage_size_value(int package_size_value) {this.package_size_value = package_size_value;}

    public double getPrice() {return price;}
    public void setPrice(double price) {this.price = price;}

    public int getRank() {return rank;}
    public void setRank(int rank) {this.rank = rank;}

    public String getPackage_size() {return package_size;}
    public void setPackage_size(String package_size) {this.package_size = package_size;}

    public String get_link() {return _link;}
    public void set_link(String _link) {this._link = _link;}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The realmGet$ methods return the same fields as getId, getPrice and getPackage_size, giving
     * callers a second name for each of those three values.
     */
    public int realmGet$id() {
        return id;
    }

    public double realmGet$price() {
        return price;
    }

    public String realmGet$package_size() {
        return package_size;
    }
}
