/*
 * Checks how ReplyHelper reacts to a reply's answer. It turns the CMS sensitive-word info into
 * quoted text and shows it in a dialog, or otherwise a toast. It also matches local files against
 * uploaded ones. Dialogs and toasts are read back through Robolectric's ShadowDialog and
 * ShadowToast.
 */
package com.drabetro.cloud.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.drabetro.cloud.entities.FileEntity;
import com.drabetro.ctmediacloud.base.CmsException;
import com.wondertek.cj_yun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReplyHelperTest {

    @Test
    public void parseSensitiveWordsQuotesAndJoinsTheWords() throws Exception {
        // Expects the empty word to be dropped, each word to be quoted and the rest joined with
        // "、". An empty info array gives null, not an empty string.
        assertEquals("\"a\"、\"b\"", ReplyHelper.parseSensitiveWords("{\"info\":[\"a\",\"\",\"b\"]}"));
        assertNull(ReplyHelper.parseSensitiveWords("{\"info\":[]}"));
    }

    @Test
    public void showErrorShowsTheSensitiveWordsInADialog() {
        // The dialog is shown over a started Activity. The words in the exception's info fill the
        // argument of the notice string.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReplyHelper.showError(activity, new CmsException("x", "{\"info\":[\"a\",\"b\"]}"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.commit_reply_success_but_sensitive_words_notice, "\"a\"、\"b\""),
                message.getText().toString());
        assertEquals(activity.getString(R.string.i_know),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void showErrorToastsOtherErrors() {
        Context context = RuntimeEnvironment.getApplication();
        // Any exception other than CmsException is expected to show as a toast of its message.
        ReplyHelper.showError(context, new IllegalStateException("offline"));
        assertEquals("offline", ShadowToast.getTextOfLatestToast());
        // A CmsException whose info holds no words falls back to a toast of its message, and no
        // dialog appears in this test.
        ReplyHelper.showError(context, new CmsException("too long", "{\"info\":[]}"));
        assertEquals("too long", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void isFileUploadedMatchesThePathOrTheUrl() {
        FileEntity file = new FileEntity();
        file.setPath("/sdcard/a.jpg");
        file.setUrl("http://cms/a.jpg");
        // The first entity has neither a path nor a url, so the matching has to get past null
        // fields.
        List<FileEntity> files = Arrays.asList(new FileEntity(), file);
        assertTrue(ReplyHelper.isFileUploaded(files, "/sdcard/a.jpg"));
        // A url matches only when the third argument is true.
        assertFalse(ReplyHelper.isFileUploaded(files, "http://cms/a.jpg"));
        assertTrue(ReplyHelper.isFileUploaded(files, "http://cms/a.jpg", true));
        assertFalse(ReplyHelper.isFileUploaded(Collections.emptyList(), "/sdcard/a.jpg"));
        // Expected true for a null list with an empty path.
        assertTrue(ReplyHelper.isFileUploaded(null, ""));
    }
}
