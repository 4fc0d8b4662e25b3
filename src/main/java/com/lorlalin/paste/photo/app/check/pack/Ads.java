/*
 * Holds one ad entry as read by Gson from the JSON keys icon, cover, appName, description,
 * package, link, actionText and type, each mapped onto a String field through its SerializedName
 * annotation. Implementing Serializable lets an instance go through Java serialization as a whole.
 * The getters and setters read and write the fields directly, with no checks.
 */
package com.lorlalin.paste.photo.app.check.pack;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ads implements Serializable {
    /**
     * The JSON key comes from the annotation, not the field name, so renaming a field keeps the
     * parsed key, while editing an annotation value changes what is read.
     */
    @SerializedName("icon")
    private String iconLink;
    @SerializedName("cover")
    private String coverLink;
    @SerializedName("appName")
    private String appName;
    @SerializedName("description")
    private String description;
    /**
     * package is a Java keyword, so the JSON key package can only reach a field, here packageName,
     * through this annotation.
     */
    @SerializedName("package")
    private String packageName;
    @SerializedName("link")
    private String link;
    @SerializedName("actionText")
    private String actionText;
    @SerializedName("type")
    private String type;

    /**
     * Stores every argument as given, with no null checks; all eight parameters are Strings, so
     * callers passing them by position must keep this order.
     */
    public Ads(String iconLink, String coverLink, String appName, String description, String packageName, String link, String actionText, String type) {
        this.iconLink = iconLink;
        this.coverLink = coverLink;
        this.appName = appName;
        this.description = description;
        this.packageName = packageName;
        this.link = link;
        this.actionText = actionText;
        this.type = type;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCoverLink() {
        return coverLink;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The type is kept as a raw String; no set of allowed values is checked here.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
