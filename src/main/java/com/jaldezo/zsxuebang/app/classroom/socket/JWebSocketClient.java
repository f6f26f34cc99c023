/*
 * Abstract WebSocket client using the RFC 6455 draft that only logs open, close and error events,
 * leaving message handling to subclasses such as the one built by the service.
 */
package com.jaldezo.zsxuebang.app.classroom.socket;

import com.galrarix.lib.base.unit.RCLog;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 ******************************************
 * Description : websocket操作
 ******************************************
 */
public abstract class JWebSocketClient extends WebSocketClient {

    /**
     * Every client gets a fresh Draft_6455 instance, so none is shared between reconnects.
     */
    public JWebSocketClient(URI serverUri){
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        RCLog.e("JWebSocketClient------------","onOpen()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // Only the fact of closing is logged; the close code, reason and remote flag are dropped.
        RCLog.e("JWebSocketClient------------","onClose()");
    }

    @Override
    public void onError(Exception ex) {
        // Logs the exception's toString text, not its stack trace.
        RCLog.e("JWebSocketClient------------","onError()"+ex.toString());
    }



}
