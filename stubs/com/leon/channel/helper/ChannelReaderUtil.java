// Stand-in for the channel reader library, which no registry here serves: reads the channel
// packaged in the installed APK as its zip comment.
package com.leon.channel.helper;

import android.content.Context;

import java.util.zip.ZipFile;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            return apk.getComment();
        } catch (Exception e) {
            return null;
        }
    }
}
