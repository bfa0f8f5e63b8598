/*
 * Helpers for reply submission. They turn a CMS error's info JSON into a quoted list of sensitive
 * words and show it in a dialog, falling back to a toast of the error message. They also check
 * whether a local path or URL is already among the uploaded files.
 */
package com.drabetro.cloud.news;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.drabetro.cloud.entities.FileEntity;
import com.drabetro.cloud.entities.ReplySensitiveInfo;
import com.drabetro.ctmediacloud.base.CmsException;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.wondertek.cj_yun.R;

import java.util.List;

public class ReplyHelper {
    /**
     * Returns null when the parsed bean or its info list is null or empty, and parse errors
     * propagate. The first word is always quoted, while later empty entries are skipped; for
     * example, info [a, "", b] gives "a"、"b".
     */
    public static String parseSensitiveWords(String json) throws Exception{
        ReplySensitiveInfo info = FastJsonTools.createJsonBean(json, ReplySensitiveInfo.class);
        String sensitiveWords = null;
        if(info != null && info.getInfo() != null && info.getInfo().size() > 0) {
            sensitiveWords = "\"" + info.getInfo().get(0) + "\"";
            for (int i = 1; i < info.getInfo().size(); i++) {
                if(!TextUtils.isEmpty(info.getInfo().get(i))) {
                    sensitiveWords += "、\"" + info.getInfo().get(i) + "\"";
                }
            }
        }
        return sensitiveWords;
    }

    public static void showSensitiveWordsDialog(Context context, String words) throws Exception{
        // Throwing on null or empty words makes showError fall back to a toast.
        if(TextUtils.isEmpty(words)) {
            throw new Exception();
        }
        new AlertDialog.Builder(context, com.example.qrcode.R.style.Theme_AppCompat_Light_Dialog_Alert).setMessage(String.format(context.getResources().getString(R.string.commit_reply_success_but_sensitive_words_notice), words)).setPositiveButton(context.getResources().getString(R.string.i_know), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    public static void showError(Context context, Throwable throwable) {
        // Non-CMS errors, and CMS errors whose info cannot be parsed or holds no words, are shown
        // as a toast of the throwable's message.
        if(throwable instanceof CmsException) {
            try{
                showSensitiveWordsDialog(context, parseSensitiveWords(((CmsException) throwable).getInfo()));//显示敏感词提示dialog
            } catch (Exception ex) {
                ex.printStackTrace();
                ToastUtils.show(context, throwable.getMessage());
            }
        } else {
            ToastUtils.show(context, throwable.getMessage());
        }
    }

    /**
     * Matches against each entry's local path.
     */
    public static boolean isFileUploaded(List<FileEntity> uploadedFiles, String path) {
        return isFileUploaded(uploadedFiles, path, false);
    }
    public static boolean isFileUploaded(List<FileEntity> uploadedFiles, String path, boolean urlCheck) {
        // A null or empty path counts as uploaded, and a null or empty list as not uploaded.
        // urlCheck compares against each entry's url instead of its path. A match needs exact
        // string equality, and entries with empty values never match.
        if(TextUtils.isEmpty(path)) {
            return true;//path为空时视为已上传
        }
        if(uploadedFiles == null || uploadedFiles.size() == 0) {//列表为空,直接返回false,表示没有上传
            return false;
        }
        for (int i = 0; i < uploadedFiles.size(); i++) {
            String filePath = urlCheck?uploadedFiles.get(i).getUrl():uploadedFiles.get(i).getPath();
            if(!TextUtils.isEmpty(filePath) && (!TextUtils.isEmpty(path)) && filePath.equals(path)) {
                return true;
            }
        }
        return false;
    }
}
