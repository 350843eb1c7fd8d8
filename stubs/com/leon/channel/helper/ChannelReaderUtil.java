// Stand-in for the channel reader library, which no registry here serves: reads the channel
// packaged in the installed APK as its zip comment.
package com.leon.channel.helper;

import android.content.Context;

import java.util.zip.ZipFile;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        if (sourceDir == null) {
            return null;
        }
        try (ZipFile apk = new ZipFile(sourceDir)) {
            return apk.getComment();
        } catch (Exception e) {
            return null;
        }
    }
}
