/*
 * Turns an ApiRequest subclass into signature strings, parameter maps and query URLs by reading
 * its public fields through reflection and calling the matching zero-argument getters. Every
 * field-based method skips the names listed in excludedFields, drops null and empty values, and
 * treats the text "@null" as an explicitly empty value. signBean and signGetUrl build a plain
 * string from a prefix, an optional host-and-path part for NetworkMethod.SDK, and the sorted
 * key=value pairs. That string is URL-encoded as UTF-8 and passed to Encrypt.MD5StrLower32. The
 * class holds no instance state, so one instance can serve any number of calls.
 */
package com.galrarix.lib.base.network;

import android.net.Uri;

import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.other.Encrypt;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 请求对象->Map
 * 请求参数->参数串
 */
public class RequestSigner<T extends ApiRequest> {

    private static String logTag = "RC网络请求";

    /**
     * These names are kept out of the signature, the parameter map and the query string; signBean
     * reads actionName, baseNetUrl and networkMethod through their getters instead.
     */
    private static String[] excludedFields = {"actionName", "baseNetUrl","networkMethod"};


    /**
     * Matching is exact and case-sensitive, so a field named "ActionName" would still be included.
     */
    private static boolean isSignField(String field) {
        for (int i = 0; i < excludedFields.length; i++) {
            if (field.equals(excludedFields[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * 收集参数
     */
    private SortedMap<String, String> collectSortedParams(T request) {
        // TreeMap orders keys by natural String order, which is case-sensitive with uppercase
        // before lowercase; this fixed order makes the signature independent of the order in which
        // getFields returns fields.
        SortedMap<String, String> signParams = new TreeMap<>();
        // getFields returns only public fields, including inherited ones, so private fields backed
        // by getters are never collected.
        Field[] fields = request.getClass().getFields();
        for (Field field : fields) {
            String name = field.getName();
            try {
                if (isSignField(name)) {
                    // The getter name is built by uppercasing the first letter, for example field
                    // "userId" becomes "getUserId"; a field without that public no-argument getter
                    // throws and is skipped in the catch below.
                    String getName = "get"
                            + name.substring(0, 1).toUpperCase() + name.substring(1);

                    Method method = request.getClass().getMethod(getName);
                    if (method.invoke(request) == null) {
                        continue;
                    }
                    String value = method.invoke(request).toString();
                    if (value.equals("")) {
                        continue;
                    }
                    // "@null" is a sentinel for sending a key with an empty value, whereas a real
                    // empty string or null omits the key entirely.
                    if (value.equals("@null")) {
                        signParams.put(name, "");
                    } else {
                        signParams.put(name, value);
                    }
                }
            } catch (Exception e) {
                // Any reflection failure only logs a warning, so one bad field never aborts
                // signing; the field simply does not take part.
                RCLog.w(logTag, name + "->null或者没有方法");
            }
        }
        return signParams;
    }

    /**
     * 对sortedParams中的值进行拼接签名加密，得出签名
     */
    public String signBean(T request,String pwd) {

        SortedMap<String, String> sortedParams = collectSortedParams(
                request);

        String arg = "";
        // Pairs are concatenated with no separators, for example a="1", b="2", c="@null" gives
        // "a=1b=2c=".
        for (Map.Entry<String, String> item : sortedParams.entrySet()) {
            if (item.getValue() != null) {
                if (!item.getValue().equals("@null")) {
                    arg += item.getKey() + "=" + item.getValue();
                } else {
                    arg += item.getKey() + "=";
                }
            }
        }
        StringBuffer buf = new StringBuffer();
        // The password comes first, so the hashed text is pwd + [host and path + actionName for
        // SDK] + pairs.
        buf.append(pwd);

        if (request.getNetworkMethod() == NetworkMethod.SDK) {
            buf.append(request.getBaseNetUrl().replace("http://", "").replace("https://", ""));
            buf.append(request.getActionName());
        }

        buf.append(arg);
        String sign = buf.toString();

        try {
            // If encoding fails, the catch only logs and the unencoded string is hashed instead.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RCLog.e(logTag, "密钥生成时转Encode出错");
        }
        RCLog.d(logTag, "密钥生成后的串： " + Encrypt.MD5StrLower32(sign));
        return Encrypt.MD5StrLower32(sign);
    }

    /**
     * 获取指定URL的FullURL的签名
     * @param networkMethod 请求类型
     */
    public String signGetUrl(String url,NetworkMethod networkMethod) {
        // Query parameters are re-sorted here, so the order in the URL does not change the
        // signature; a repeated key keeps only the value that getQueryParameter returns.
        SortedMap<String, String> sortedParams = new TreeMap<>();
        Uri uri = Uri.parse(url);
        for (String key : uri.getQueryParameterNames()) {
            sortedParams.put(key, uri.getQueryParameter(key));
        }
        String arg = "";
        for (Map.Entry<String, String> item : sortedParams.entrySet()) {
            if (item.getValue() != null) {
                if (!item.getValue().equals("@null")) {
                    arg += item.getKey() + "=" + item.getValue();
                } else {
                    arg += item.getKey() + "=";
                }
            }
        }
        StringBuffer buf = new StringBuffer();
        // The prefix is the literal "GET" rather than a password, unlike signBean.
        buf.append("GET");

        if (networkMethod == NetworkMethod.SDK) {
            String addUrl = uri.getHost();
            addUrl += (uri.getPort() > 0 ? ":" + uri.getPort() : "") + uri.getPath() ;
            buf.append(addUrl);
        }

        buf.append(arg);

        String sign = buf.toString();

        RCLog.d(logTag, "密钥生成前的字符串：" + sign);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RCLog.e(logTag, "密钥生成时转Encode出错");
        }

        RCLog.d(logTag, "密钥生成前的字符串(Encode)：" + sign);
        RCLog.d(logTag, "密钥生成后的串： " + Encrypt.MD5StrLower32(sign));

        return Encrypt.MD5StrLower32(sign);
    }

    /**
     * 生成请求参数
     */
    public Map<String, String> toParamMap(T request) {
        // A HashMap has no defined order, which is acceptable because this map is only used for
        // sending parameters, not for signing.
        Map<String, String> params = new HashMap<>();
        Field[] fields = request.getClass().getFields();
        for (Field field : fields) {
            try {
                String name = field.getName();
                if (isSignField(name)) {
                    String getName = "get"
                            + name.substring(0, 1).toUpperCase()
                            + name.substring(1);

                    Method method = request.getClass().getMethod(getName);
                    String value = "";

                    if (method.invoke(request) != null) {
                        value = method.invoke(request).toString();
                        if (!value.equals("")) {
                            if (value.equals("@null")) {
                                params.put(name, "");
                            } else {
                                params.put(name, value);
                            }
                        }
                    }

                    // The logged value is the raw getter text, so it shows "@null" or "" even when
                    // the map entry is empty or absent.
                    RCLog.i(logTag, "网络参数：" + name + "<-->" + value);

                }
            } catch (NoSuchMethodException e) {
                RCLog.w(logTag, "没有该方法");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * 获取指定网络请求的URL
     */
    public String buildUrl(T request) {
        Field[] fields = request.getClass().getFields();
        String url = "";
        for (Field field : fields) {
            try {
                String name = field.getName();
                if (isSignField(name)) {
                    String getName = "get"
                            + name.substring(0, 1).toUpperCase()
                            + name.substring(1);

                    Method method = request.getClass().getMethod(getName);


                    String value = "";

                    // Null and empty values add nothing to the query, so they never produce a
                    // dangling "&".
                    if (method.invoke(request) == null) {
                        value = "";
                    } else {
                        value = method.invoke(request).toString();
                        if (value.equals("")) {
                            value = "";
                        } else if (value.equals("@null")) {
                            if (!url.equals("")) {
                                url += "&";
                            }
                            // The sentinel yields "name=" without encoding, for example actionName
                            // "user/info" with id="5" and tag="@null" gives "user/info?id=5&tag=".
                            url += name + "=";
                        } else {
                            if (!url.equals("")) {
                                url += "&";
                            }
                            // Values are URL-encoded and appended in field order rather than
                            // sorted order.
                            url += name + "=" + Uri.encode(value);
                        }
                    }
                    RCLog.i(logTag, "URL拼接参数：" + name + "<-->" + value);
                    RCLog.i(logTag, "URL拼接参数：" + "url=" + url);
                }
            } catch (NoSuchMethodException e) {
                RCLog.w(logTag, "没有该方法");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // With no usable parameters the result is just the action name, without a trailing "?".
        if (url.equals("")) {
            return request.getActionName();
        } else {
            return request.getActionName() + "?" + url;
        }

    }
}
