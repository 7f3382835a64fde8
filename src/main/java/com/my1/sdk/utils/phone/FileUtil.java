/*
 * Drains an InputStream into a byte array in 4096-byte chunks and tries to close the stream
 * whether or not reading succeeded.
 */
package com.my1.sdk.utils.phone;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * 读出流中全部字节并关闭流；读取出错时返回已读到的部分
     */
    public static byte[] readInputStream(InputStream in) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An empty stream, or one that fails on its first read, gives an empty array rather than
        // null.
        return bos.toByteArray();
    }
}
