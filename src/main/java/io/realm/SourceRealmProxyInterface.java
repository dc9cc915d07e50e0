/*
 * Declares a getter and setter pair for each of seven fields: an int id and six strings, namely
 * label, name, sourceUrl, url, description and engine.
 */
package io.realm;

public interface SourceRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$sourceUrl();
    public void realmSet$sourceUrl(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$engine();
    public void realmSet$engine(String value);
}
