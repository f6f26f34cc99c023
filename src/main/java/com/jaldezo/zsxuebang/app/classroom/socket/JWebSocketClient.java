package com.jaldezo.zsxuebang.app.classroom.socket;

import com.galrarix.lib.base.unit.RCLog;

import java.net.URI;

import l.b.f.a_2;
import l.b.g.b_2;
import l.b.l.h_2;

/**
 ******************************************
 * Description : websocket操作
 ******************************************
 */
public class JWebSocketClient extends a_2 {

    /**
     * Every client gets a fresh b_2 instance, so none is shared between reconnects.
     */
    public JWebSocketClient(URI serverUri){
        super(serverUri, new b_2());
    }

    /**
     * Only logs; the service's override calls super so this still prints.
     */
    @Override
    public void a(h_2 handshakedata) {
        RCLog.e("JWebSocketClient------------","onOpen()");
    }

    @Override
    public void a(int code, String reason, boolean remote) {
        RCLog.e("JWebSocketClient------------","onClose()");
    }

    @Override
    public void a(Exception ex) {
        RCLog.e("JWebSocketClient------------","onError()"+ex.toString());
    }



}
