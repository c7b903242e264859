/*
 * Reads a whole asset file into a String by copying it in 1024-byte chunks into an in-memory
 * stream.
 */
package function.widget.pickerview.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonFileReader {

    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try (InputStream is = context.getAssets().open(fileName)) {
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int length;
            while ( ( length = bis.read(buffer)) != -1 ) {
                stream.write(buffer,0,length);
            }
        } catch ( IOException e ) {
            e.printStackTrace();
        }
        // If the asset cannot be opened or read, the trace is printed and whatever bytes were read
        // so far are returned. The bytes are decoded with the platform's default charset.
        return stream.toString();

    }
}
