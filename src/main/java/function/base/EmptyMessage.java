/*
 * Plain holder pairing an image value with a message for an empty-data hint; both start unset, as
 * 0 and null.
 */
package function.base;

/**
 * 空数据提示：图标和文字
 */
public class EmptyMessage {

    private int image;
    private String message;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
