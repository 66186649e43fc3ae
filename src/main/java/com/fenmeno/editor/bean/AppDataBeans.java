/*
 * Carries one AppMaster row as strings. The constructor takes AMID, DAID, PackageName, AppName,
 * IconPath, FullScreenPath, Category and Status in the table's column order, so DatabaseAdapter
 * can pass cursor columns 0 to 7 straight through. TTID is not among the constructor arguments and
 * stays null unless setTTID is called; neither query that builds these beans fills it.
 */
package com.fenmeno.editor.bean;

public class AppDataBeans {
    String AMID;
    String DAID;
    String PackageName;
    String AppName;
    String IconPath;
    String FullScreenPath;
    String Category;
    String Status;
    String TTID;

    /**
     * AMID and DAID are integer columns but arrive as text through Cursor.getString, so code
     * reading them compares strings unless it parses them itself.
     */
    public AppDataBeans(String AMID, String DAID, String PackageName, String AppName, String IconPath, String FullScreenPath, String Category, String Status){
        this.AMID = AMID;
        this.DAID = DAID;
        this.PackageName = PackageName;
        this.AppName = AppName;
        this.IconPath = IconPath;
        this.FullScreenPath = FullScreenPath;
        this.Category = Category;
        this.Status = Status;
    }

    public String getAMID() {
        return AMID;
    }

    public void setAMID(String AMID) {
        this.AMID = AMID;
    }

    public String getDAID() {
        return DAID;
    }

    public void setDAID(String DAID) {
        this.DAID = DAID;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getIconPath() {
        return IconPath;
    }

    public void setIconPath(String iconPath) {
        IconPath = iconPath;
    }

    public String getFullScreenPath() {
        return FullScreenPath;
    }

    public void setFullScreenPath(String fullScreenPath) {
        FullScreenPath = fullScreenPath;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTTID() {
        return TTID;
    }

    public void setTTID(String TTID) {
        this.TTID = TTID;
    }
}
