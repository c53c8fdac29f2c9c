/*
 * Records a download id in the DOWNLOAD_FILE_ID cache, sends DownloadReceiver the DownloadManager
 * completion broadcast for that id, and checks that the record is emptied.
 */
package com.dratavan.xchat_android_library.utils.download;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;

import com.dratavan.xchat_android_library.utils.cache.CacheClientFactory;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A finished download whose id is recorded in the "DOWNLOAD_FILE_ID" cache is handled by the
 * receiver, which then drops its record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadReceiverTest {

    @Test
    public void eachRecordedDownloadIsHandledWhenItCompletes() {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.setAppContext(app);
        // Two ids run one after another, so the second shows that a record can be added and
        // dropped again after the first.
        for (long id : new long[]{7, 8}) {
            // The record maps the id as text to its file, e.g. "7" to update.apk.
            CacheClientFactory.getInstance().put("DOWNLOAD_FILE_ID", Collections.singletonMap(String.valueOf(id), "update.apk"));
            new DownloadReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            AtomicReference<Object> left = new AtomicReference<>();
            // The assert below reads left at once, so the cache's callback must have run by then.
            CacheClientFactory.getInstance().get("DOWNLOAD_FILE_ID", left::set);
            // An empty map means the receiver removed the entry; the message names the failing id.
            assertEquals("download " + id, Collections.emptyMap(), left.get());
        }
    }
}
