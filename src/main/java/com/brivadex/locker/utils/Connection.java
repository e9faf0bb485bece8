/*
 * Fetches the list of word collections (ciku) from a cached file or from the server, and downloads
 * a chosen collection's word file and imports it into a local database. fetchCiku parses the JSON
 * list from the cache when it exists, and otherwise from the server, writing the response back to
 * the cache. downloadCiku checks the collection and its database name, downloads the file into the
 * app data directory, and posts a message to one background HandlerThread whose callback runs
 * parse. parse adds the words to CikuDB in batches, finishes the builder and deletes the
 * downloaded file. Callers get results only through the two listener interfaces.
 */
package com.brivadex.locker.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivadex.util.FileUtil;
import com.brivadex.word.bean.Ciku;
import com.brivadex.word.bean.Word;
import com.brivadex.wordlocker.WordLockerApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsynHttpResponse;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileHttpResponseHandler;
import com.zzwx.utils.Utility;
import com.zzwx.utils.log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class Connection {

  private static final String wordListURL = "http://app.wordservice.example/api/word_list.php";

  /**
   * All parse messages go to the handler bound to this one thread's looper, so imports run one
   * after another.
   */
  private HandlerThread ht = new HandlerThread("parseToDB");

  /**
   * Only MSG_PARSE_TO_DB is handled. The listener comes in msg.obj and the file locations in the
   * bundle, as set by the download success callback. Returning true marks every message as
   * handled.
   */
  private Handler.Callback callback = new Handler.Callback() {

    @Override
    public boolean handleMessage(Message msg) {
      switch (msg.what) {
      case MSG_PARSE_TO_DB:
        Bundle bundle = msg.getData();
        String path = bundle.getString("path");
        String filename = bundle.getString("filename");
        parse(path, filename, (OnDownloadCikuListener) msg.obj);
        break;
      }

      return true;
    }
  };
  private Handler handler = null;
  

  /**
   * The holder class creates INSTANCE on the first getInstance call, and the worker thread starts
   * at that moment.
   */
  private static class ConnectionHolder {
    public static Connection INSTANCE = new Connection();
  }

  static Connection getInstance() {
    return ConnectionHolder.INSTANCE;
  }

  /**
   * The thread must be started before getLooper, or the handler has no looper to bind to.
   */
  private Connection() {
    ht.start();
    handler = new Handler(ht.getLooper(), callback);
  }

  // Imports the downloaded file (one JSON word per line) into the ciku database, then removes the download.
  private synchronized void parse(String path, String filename, OnDownloadCikuListener listener) {
    FileInputStream fis = null;
    ArrayList<Word> wl = new ArrayList<Word>();
    BufferedReader br = null;
    
    try {
      String s = "";
      int count = 0;
      fis = new FileInputStream(path);
      br = new BufferedReader(new InputStreamReader(fis));
      Gson GSON = new Gson();
      // Each line is read as one word. Lines that fail to parse are skipped but still counted.
      while (true) {
        s = br.readLine();
        if (s == null) // 所有行读完了才退出，即需要处理最后一行
          break;

        count++;
        Word w = null;
        try {
          w = GSON.fromJson(s, Word.class);
        } catch (JsonSyntaxException e) {
          e.printStackTrace();
          continue;
        }
        wl.add(w);
        // Words are written in batches of 100. For example, 250 valid lines give two writes of 100
        // here and a final write of 50 after the loop.
        if (wl.size() == 100) {
          CikuDB.DBuilder.getInstance(filename).addNewWords(wl);
          wl.clear();
        }
      }
      if (wl != null && wl.size() > 0) {
        CikuDB.DBuilder.getInstance(filename).addNewWords(wl);
      }

      // finish is reached only when reading completes without an IOException.
      CikuDB.DBuilder.finish();

      try {
        Thread.sleep(3000);
      } catch (InterruptedException e1) {
        e1.printStackTrace();
      }
      if (listener != null) {
        listener.onSuccess(path);
      }
    } catch (IOException e) {
      String filePath = CikuDB.getDBPath(WordLockerApplication.getInstance(), filename);
      File file = new File(filePath);
      if (file.exists()) {
        file.delete();
      }
      if (listener != null) {
        listener.onFailure();
      }
      e.printStackTrace();
    } finally {
      try {
        if (br != null) {
          br.close();
        }
        if (fis != null) {
          fis.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      // The downloaded source file is deleted whether the import succeeded or failed.
      File file = new File(path);
      if (file.exists()) {
        file.delete();
      }

    }
  }

  public static void fetchCiku(final OnCikuResultListener listener) {

    File file = new File(FileUtil.getCikuListFileName());
    // Creating the parent directory gives writeToFile a place to store the server response later.
    file.getParentFile().mkdirs();
    // The cache is used only when a listener is given. With a null listener the request goes to
    // the server even if the file exists.
    if (file.exists() && listener != null) {
      String ciku = Utility.FileUtils.readStringFromFile(FileUtil.getCikuListFileName());
      Gson gson = new Gson();

      Type listType = new TypeToken<ArrayList<Ciku>>() {
      }.getType();
      ArrayList<Ciku> cikuList;
      try {
        // A malformed cache file reports failure and returns without asking the server.
        cikuList = gson.fromJson(ciku, listType);
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
        listener.onFailure();
        return;
      }
      listener.onSuccess(cikuList);
    } else {
      AsyncHttpClient client = new AsyncHttpClient();
      client.get(wordListURL, new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(AsynHttpResponse response) {

          String result = response.getResponseBody();

          log.e("result: " + result);
          if (!TextUtils.isEmpty(result)) {
            try {
              Gson gson = new Gson();

              Type listType = new TypeToken<ArrayList<Ciku>>() {
              }.getType();
              ArrayList<Ciku> cikuList = gson.fromJson(result, listType);

              // The raw response is cached only after it parsed. A parse error skips the write,
              // shows a toast and reports failure.
              Utility.FileUtils.writeToFile(response.getResponseData(), FileUtil.getCikuListFileName());
              if (listener != null) {
                listener.onSuccess(cikuList);
              }
            } catch (Exception e) {
              e.printStackTrace();
              Toast.makeText(WordLockerApplication.getInstance(), "服务器通信异常，请确认您是否连接到正确的网络！",
                  Toast.LENGTH_SHORT).show();
              if (listener != null) {
                listener.onFailure();
              }
            }
          } else if (listener != null) {
            listener.onFailure();
          }

        }

        @Override
        public void onFailure(Throwable error, String content) {
          if (listener != null) {
            listener.onFailure();
          }

        }
      });
    }
  }

  public interface OnCikuResultListener {
    public void onSuccess(ArrayList<Ciku> cikuList);

    public void onFailure();
  }

  private final static int MSG_PARSE_TO_DB = 0x100;
  private OnDownloadCikuListener listener;

  /**
   * Stores the listener on the shared instance, then starts the download, which copies it into a
   * local at once.
   */
  public static void downloadCiku(Ciku ciku, OnDownloadCikuListener listener) {

    getInstance().listener = listener;
    getInstance().downloadCiku(ciku);
  }

  private synchronized void downloadCiku(Ciku ciku) {
    // Each download keeps its own listener, so a later download can't take its callbacks.
    final OnDownloadCikuListener listener = this.listener;

    if (ciku == null || !ciku.isValid()) {
      if (listener != null)
        listener.onFailure();
      return;
    }
    
    final String filename = ciku.getDBName();

    String dataDir = Utility.getApplicationDataDirectory(WordLockerApplication.getInstance());
    // Rejects names that resolve outside the data directory. For example, with dataDir
    // "/data/app", the name "../x" canonicalizes to "/data/x", which does not start with
    // "/data/app/".
    if (filename == null || !isInsideDirectory(dataDir, dataDir + "/" + filename)) {
      if (listener != null)
        listener.onFailure();
      return;
    }

    String filePath = CikuDB.getDBPath(WordLockerApplication.getInstance(), filename);
    File file = new File(filePath);
    // An existing database with this name counts as a failure, and nothing is downloaded.
    if (file.exists()) {

      if (listener != null)
        listener.onFailure();
    } else {
      final String path = Utility.getApplicationDataDirectory(WordLockerApplication.getInstance())
          + "/" + filename;
      AsyncHttpClient client = new AsyncHttpClient();
      // FileHttpResponseHandler stores the body at path. On success the import is handed to the
      // worker thread instead of running in the callback.
      client.get(ciku.getUrl(), new FileHttpResponseHandler(path) {

        @Override
        public void onFailure(Throwable error, String content) {
          if (listener != null) {
            listener.onFailure();
          }
        }

        @Override
        public void onSuccess(AsynHttpResponse response) {
          Message msg = handler.obtainMessage(MSG_PARSE_TO_DB, listener);
          Bundle bundle = new Bundle();
          bundle.putString("path", path);
          bundle.putString("filename", filename);
          msg.setData(bundle);
          msg.sendToTarget();
        }
      });

    }
  }

  /**
   * Canonical paths resolve ".." and symlinks. Appending the separator keeps "/data/app2" from
   * matching base "/data/app". Any IOException is treated as outside the directory.
   */
  private static boolean isInsideDirectory(String dir, String path) {
    try {
      String base = new File(dir).getCanonicalPath();
      String target = new File(path).getCanonicalPath();
      return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    } catch (IOException e) {
      return false;
    }
  }

  public interface OnDownloadCikuListener {
    public void onSuccess(String path);

    public void onFailure();
  }
}
