// Stand-in for the old Aria downloader's entry point: Aria.download(obj) hands out a receiver whose
// tasks report to the listener registered for obj.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
