// Stand-in for OkGo: request parameters, copied into a request by PostRequest.params.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    public final Map<String, String> urlParamsMap = new LinkedHashMap<>();
}
