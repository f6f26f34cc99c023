/* Stand-in for Tencent IM's v1 conversation type (com.tencent.imsdk), see README "Stand-ins". */
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
