/*
 * Layout kinds for picture list items, each carrying a lowercase string value that getValue
 * returns.
 */
package unnamed;

/**
 * 图片布局布局
 */
public enum PictureLayoutType {


    HEADER_L("header_l"),

    HEADER_P("header_p"),

    PICTURE_L("picture_l"),

    PICTURE_P("picture_p"),

    FOOTER("footer"),

    ;

    private String value;

    PictureLayoutType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
