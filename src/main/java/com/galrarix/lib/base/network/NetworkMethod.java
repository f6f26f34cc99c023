package com.galrarix.lib.base.network;

/**
 * How a request is signed: SDK requests fold the host and the action name into the signature.
 */
public enum NetworkMethod {
    NORMAL,
    SDK
}
