package com.jaldezo.zsxuebang.app.classroom.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.jaldezo.zsxuebang.config.AppConfig;

import java.net.URI;

import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket保活服务，及消息服务
 */
public class JWebSocketClientService extends Service {

    public JWebSocketClient      webSocketClient;
    private LocalBinder          binder  = new LocalBinder(); // 本地服务，binder作为中介进行交互
    /**
     * Handler() binds to the creating thread's looper, so the heartbeat runs on the service's main
     * thread.
     */
    private Handler              handler = new Handler();

    /**
     * Reposts itself every 10000 ms until onDestroy removes it; a null or closed client is replaced
     * by a new one on the next tick, and one still connecting is left to connect.
     */
    private Runnable             heartbeatTask = new Runnable() {
        public void run() {
            if (webSocketClient != null && webSocketClient.isOpen()){
                //已有客户端，发送心跳
                webSocketClient.sendPing();
            }else if (webSocketClient == null || webSocketClient.isClosed()) {
                //没有客户端或连接已断开，重新创建并连接
                webSocketClient = null;
                createClient();
            }

            //每隔一定的时间，对长连接进行一次心跳检测
            handler.postDelayed(this, 10000);
        }
    };

    public class LocalBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start replaces the client and the heartbeat instead of adding more.
        handler.removeCallbacks(heartbeatTask);
        closeConnection();
        createClient();
        handler.postDelayed(heartbeatTask, 10000);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        Log.e("JWebSocketClientService", "断开连接：");
        // Remove the heartbeat first so it cannot create a new client after closeConnection clears
        // the field.
        handler.removeCallbacks(heartbeatTask);
        closeConnection();
        super.onDestroy();
    }

    /**
     * 开启连接
     */
    private void connectInBackground() {

        // connectBlocking() declares InterruptedException and may wait, so it runs off the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    JWebSocketClientService.this.webSocketClient.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void createClient() {

        URI uri = URI.create(AppConfig.socketUrl);
        webSocketClient = new JWebSocketClient(uri) {

            @Override
            public void onMessage(String msg) {
                Log.e("JWebSocketClientService", "收到的消息：" + msg);
                //将收到的消息广播出去
                Intent intent = new Intent();
                intent.setAction("com.xch.servicecallback.content");
                // setPackage keeps the broadcast inside this app.
                intent.setPackage(getPackageName());
                intent.putExtra("message", msg);
                sendBroadcast(intent);
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                // The super call keeps the base class's onOpen log.
                super.onOpen(handshakedata);
                Log.e("JWebSocketClientService", "websocket连接成功");
            }
        };
        connectInBackground();

    }



    public void closeConnection() {
        try {
            if(webSocketClient != null){
                webSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even if close() throws, so the next heartbeat builds a fresh client.
            webSocketClient = null;
        }
    }
}
