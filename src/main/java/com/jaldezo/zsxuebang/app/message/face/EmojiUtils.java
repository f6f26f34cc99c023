/*
 * Loads emoji images from the app's assets into a static in-memory LruCache on a background
 * thread, and setFaceText swaps each bracketed token in a text for an ImageSpan holding the cached
 * bitmap. An emoji can appear only after preloadEmojis has run and its thread has reached that
 * emoji; tokens with no cached bitmap stay as plain text. Each loaded face is also appended to a
 * shared list that getRecentFaces copies under a lock on that list.
 */
package com.jaldezo.zsxuebang.app.message.face;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.EditText;
import android.widget.TextView;

import app.gallery.screen.DisplayUtils;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.user.BaseInfoPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {
  /**
   * Appended to by the preload thread and copied by getRecentFaces; both sides lock on this list
   * object, so it must not be reassigned.
   */
  private static ArrayList<FaceInfo> recentFaces = new ArrayList<FaceInfo>();
  /**
   * With no sizeOf override the LruCache counts entries, so it holds at most 1024 bitmaps before
   * evicting the least recently used one.
   */
  private static LruCache<String, Bitmap> cache = new LruCache<>(1024);

  public static int dpToPx(Context context, float dp) {
    float density = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.75 is 17.5,
    // plus 0.5 gives 18.0, so the result is 18 rather than the 17 a bare cast would give.
    return (int) (dp * density + 0.5f);
  }

  /**
   * Returns a copy of the faces loaded so far; the preload thread may still be appending to the
   * shared list, which is locked while it changes or is copied.
   */
  public static ArrayList<FaceInfo> getRecentFaces(Context context) {
    synchronized (recentFaces) {
      return new ArrayList<>(recentFaces);
    }
  }

  /**
   * 设置表情文本
   * @param textView 要设置的文本
   * @param faceFlag 含表情标记的文本
   * @param isEditText 为true且文本中没有表情时不设置
   */
  public static void setFaceText(Context context, TextView textView, String faceFlag, boolean isEditText) {
    boolean hasFace = false;
    SpannableStringBuilder builder = new SpannableStringBuilder(faceFlag);
    // The lazy \S+? stops at the first closing bracket, so "[a][b]" yields two matches; the whole
    // match, brackets included, is the cache key.
    Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
    Matcher matcher = pattern.matcher(faceFlag);
    while (matcher.find()) {
      String group = matcher.group();
      Bitmap bitmap = cache.get(group);
      if (bitmap != null) {
        hasFace = true;
        ImageSpan span = new ImageSpan(context, bitmap);
        builder.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      }
    }
    // With isEditText true and no cached face found, the view is left as it is, text and cursor
    // included.
    if (!hasFace && isEditText) return;
    // The cursor position is read before setText and put back afterwards for EditText views.
    int selection = textView.getSelectionStart();
    textView.setText(builder);
    if (textView instanceof EditText) {
      EditText editText = (EditText) textView;
      editText.setSelection(selection);
    }
  }

  /**
   * 预加载表情缓存到内存
   */
  public static void preloadEmojis(Context context, String accountPhone) {
    // 通过这个判断防止重复加载表情
    // The cache lives in memory, so a new process loads again.
    boolean faceInit = BaseInfoPrefs.isFaceInit(accountPhone);
    if (!faceInit || cache.size() == 0) {
      String[] emojiNames = context.getResources().getStringArray(R.array.emoji_names);
      // Decoding runs on its own thread, so setFaceText and getRecentFaces may see only part of
      // the set until it finishes.
      new Thread() {
        @Override
        public void run() {
          for (int i = 0; i < emojiNames.length; i++) {
            loadEmoji(context, emojiNames[i], "emoji/" + emojiNames[i] + "@2x.png", true);
          }
        }
      }.start();
      // The flag is written right after the thread starts, not when loading ends.
      BaseInfoPrefs.setFaceInit(true, accountPhone);
    }
  }

  public static boolean isCached(String name) {
    return cache.get(name) != null;
  }

  private static FaceInfo loadEmoji(Context context, String drawableName, String fileName, boolean isRecent) {
    FaceInfo faceInfo = null;
    InputStream is = null;
    try {
      faceInfo = new FaceInfo();
      Resources res = context.getResources();
      BitmapFactory.Options options = new BitmapFactory.Options();

      // Declaring the asset as XXHIGH (480 dpi) with the device density as target scales it: on a
      // 320 dpi screen a 96 px image decodes to 64 px.
      options.inDensity = DisplayMetrics.DENSITY_XXHIGH;
      options.inScreenDensity = res.getDisplayMetrics().densityDpi;
      options.inTargetDensity = res.getDisplayMetrics().densityDpi;
      is = context.getAssets().open(fileName);
      // The Rect is the decoder's outPadding argument, which it writes into, so the 32 dp values
      // do not limit the bitmap's size.
      Bitmap bitmap = BitmapFactory.decodeStream(is, new Rect(0, 0, DisplayUtils.dpToPx(context, 32), DisplayUtils.dpToPx(context, 32)), options);

      if (bitmap != null) {
        // Only a decoded bitmap is cached and listed; a null decode still returns an empty
        // FaceInfo.
        cache.put(drawableName, bitmap);
        faceInfo.setIcon(bitmap);
        faceInfo.setFilter(drawableName);
        if (isRecent) {
          synchronized (recentFaces) {
            recentFaces.add(faceInfo);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return faceInfo;
  }
}
