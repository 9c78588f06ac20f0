/*
 * Runs one HTTP request per setRequestListener call on a cached thread pool and hands the body, or
 * a failure, to a RequestResult on the calling thread. Callers set URL parameters, headers,
 * method, timeouts and encoding first; setRequestListener then builds a RunnableRequest, whose
 * Handler binds to the caller's Looper. The worker appends parameters to the URL, sets headers,
 * sends the optional body, reads the response as text and posts it, then closeConnection runs and
 * sets isExecuted. Connection and readers are fields of the outer object, shared by every
 * RunnableRequest it starts.
 */
package com.alsano.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.alsano.data.UserSession;
import com.alsano.interfas.RequestResult;
import com.alsano.util.LogSwitch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UrlConnection {

    /**请求方式*/
    private String requestType;
    /**POST请求方式*/
    public static final String Request_Post = "POST";
    /**GET请求方式*/
    public static final String Request_Get = "GET";
    /**字符编码的方式*/
    public static String Encode_UTF8 = "UTF-8";
    /**字符编码的方式*/
    public static String Encode_GBK = "GBK";
    /**网络请求参数*/
    private HashMap<String, String> mapParams;
    /**网络请求地址*/
    private String url;
    /**Http连接请求*/
    private HttpURLConnection connection;
    /**网络连接超时时间,默认5s*/
    private int connectTime = 5;
    /**数据读取超时时间,默认10s*/
    private int readTime = 10;
    /**对象流读取数据*/
    private InputStreamReader inputReader;
    /**解析服务器返回数据*/
    private BufferedReader bufferedReader;
    /**返回数据结果*/
    private RequestResult requestResult;
    /**请求头字段*/
    private HashMap<String, String> mapProperty;
    /**请求数据*/
    private String requestData;
    /**请求数据编码方式*/
    private String encodeType;
    /**请求线程池*/
    private ExecutorService executorService;
    /**日志TAG*/
    private final String TAG;
    /**上下文*/
    private Context context;
    /**是否执行结束*/
    public boolean isExecuted;

    /**
     * 初始化Url链接请求对象,请求类型为POST，编码类型为UTF-8
     *
     * @param url URL请求地址
     */
    public UrlConnection(String url) {
        // No token header and no context here, so the handler delivers results without any
        // activity check.
        TAG = getClass().getSimpleName();
        this.url = url;
        this.mapParams = new HashMap<>();
        this.mapProperty = new HashMap<>();
        this.requestType = Request_Post;
        this.encodeType = Encode_UTF8;
        executorService = Executors.newCachedThreadPool();
        isExecuted = false;
    }

    /**
     * 初始化Url链接请求对象,请求类型为POST，编码类型为UTF-8
     *
     * @param url URL请求地址
     */
    public UrlConnection(String url, boolean isNeedToken) {
        TAG = getClass().getSimpleName();
        this.url = url;
        this.mapParams = new HashMap<>();
        this.mapProperty = new HashMap<>();
        // The token is read once at construction, and only when asked for and a registration bean
        // exists; a token that changes later is not picked up.
        if(isNeedToken && UserSession.getInstance().getRegistBean() != null){  //判断是否需要在header中添加token
            this.mapProperty.put("accessToken", UserSession.getInstance().getRegistBean().accessToken);
        }
        this.requestType = Request_Post;
        this.encodeType = Encode_UTF8;
        executorService = Executors.newCachedThreadPool();
    }


    /**
     * Context must be a FragmentActivity or null because the handler casts it; once its fragment
     * manager is destroyed, results are dropped with a log line.
     */
    public UrlConnection(Context context,String url, boolean isNeedToken) {
        this.context = context;
        TAG = getClass().getSimpleName();
        this.url = url;
        this.mapParams = new HashMap<>();
        this.mapProperty = new HashMap<>();
        if(isNeedToken && UserSession.getInstance().getRegistBean() != null){  //判断是否需要在header中添加token
            this.mapProperty.put("accessToken", UserSession.getInstance().getRegistBean().accessToken);
        }
        this.requestType = Request_Post;
        this.encodeType = Encode_UTF8;
        executorService = Executors.newCachedThreadPool();
    }

    /**
     * 添加请求参数
     *
     * @param params 请求参数
     * @param value  参数值
     */
    public void putParams(String params, String value) {
        // A repeated name replaces the earlier value; HashMap gives no fixed order of parameters
        // in the URL.
        mapParams.put(params, value);
    }


    /**
     * Returns the live map, so changes made through it reach the next request.
     */
    public HashMap<String, String> getParams() {
        return mapParams;
    }

    /**
     * 添加HTTP请求的类型
     *
     * @param type
     */
    public void setRequestType(String type) {
        // Any string goes to setRequestMethod; only "GET" turns output off.
        this.requestType = type;
    }

    /**
     * @param property 请求字段
     * @param value    相应字段的值
     */
    public void putRequestProperty(String property, String value) {
        mapProperty.put(property, value);
    }

    /**
     * 设置HTTP请求超时时间，单位为s
     *
     * @param readTimeout  数据读取超时时间
     * @param connectTimeout 网络连接超时
     */
    public void setTimeout(int readTimeout, int connectTimeout) {
        // Both values are in seconds, read timeout first; 0 means HttpURLConnection waits without
        // limit.
        this.readTime = readTimeout;
        this.connectTime = connectTimeout;
    }

    /**
     * 设置请求访问网络的编码方式
     *
     * @param encode UrlConnection.Encode_UTF8 or UrlConnection.Encode_GBK
     */
    public void setEncodeType(String encode) {
        // Used for the body bytes and for decoding the response; URL parameters are always encoded
        // as UTF-8.
        this.encodeType = encode;
    }

    /**
     * 开始执行Http请求，request为空时不执行请求
     * @param request 请求结果回调
     */
    public void setRequestListener(RequestResult request) {
        // A null callback starts nothing; each non-null call starts a new worker, and must come
        // from a thread with a Looper because RunnableRequest builds a Handler.
        this.requestResult = request;
        if (requestResult != null)
            executorService.execute(new RunnableRequest());
    }

    /**
     * 执行含请求数据的请求
     * @param data 请求数据
     * @param request 请求结果回调
     */
    public void setRequestListener(String data,RequestResult request){
        // requestData stays set for later calls on this instance, so they also send it as a JSON
        // body.
        this.requestData = data;
        this.requestResult = request;
        if (requestResult != null)
            executorService.execute(new RunnableRequest());
    }

    /**
     * 取消网络请求
     */
    public void cancel() {
        // Keeps the callback, so a failure the worker still posts is delivered.
        closeConnection();
    }


    public void close() {
        // Clearing the callback first makes the handler find it null and report nothing.
        this.requestResult = null;
        closeConnection();
    }

    /**
     * Buffered reader closed before its inner reader, then the connection is dropped; isExecuted
     * becomes true even when no request ran.
     */
    private void closeConnection() {
        if (bufferedReader != null) { //读取流数据
            try {
                bufferedReader.close();
            } catch (IOException e) {
                LogSwitch.e(TAG, "closeConnection", e);
            }
        }
        if (inputReader != null) { //读取流数据
            try {
                inputReader.close();
            } catch (IOException e) {
                LogSwitch.e(TAG, "closeConnection", e);
            }
        }
        if (connection != null) { //关闭链接
            connection.disconnect();
        }
        isExecuted = true;
    }

    private class RunnableRequest implements Runnable {
        private final int Flag_Success = 0;
        private final int Flag_Fail = 1;
        @SuppressLint("HandlerLeak")
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The activity check runs before any dispatch; with no context it is skipped.
                if ( context!= null && ((FragmentActivity)context).getSupportFragmentManager().isDestroyed()){
                    String className = ((FragmentActivity)context).getClass().getSimpleName();
                    LogSwitch.i(TAG, className + "\t\u5df2\u7ecf\u9500\u6bc1,\u5c06\u4e0d\u8fd4\u56de\u6570\u636e!");
                } else {
                    switch (msg.what) {
                        case Flag_Success:
                             if (requestResult != null)
                                 requestResult.success(msg.obj.toString(), url);
                            break;
                        case Flag_Fail:
                            if (requestResult != null)
                                requestResult.fail("",-1,url);
                            break;
                    }
                }
            }
        };

        @Override
        public void run() {
            try {
                isExecuted = false;
                String requestUrl = url;
                //构造URL请求地址
                if (!mapParams.isEmpty())
                    requestUrl = addRequestParams();
                connection = (HttpURLConnection) new URL(requestUrl).openConnection(); //创建URL链接;
                //设置请求头数据格式
                if (requestData != null) {
                    // A body means a JSON content type; custom headers are applied after these
                    // defaults and replace any of the same name.
                    connection.setRequestProperty("Content-Type", "application/json");
                } else {
                    connection.setRequestProperty("Content-type", "application/x-java-serialized-object");
                }
                connection.setRequestProperty("Connection", "Keep-Alive");
                if (!mapProperty.isEmpty())  //添加请求头
                    addRequestProperty();
                // Seconds to milliseconds: the defaults give 5000 and 10000.
                connection.setConnectTimeout(connectTime * 1000); //设置链接超时时间
                connection.setReadTimeout(readTime * 1000);  //设置读取超时时间
                // Output is enabled for every method but "GET"; the method itself is set after
                // this.
                connection.setDoOutput(!Request_Get.equals(requestType)); //设置允许数据写入，GET不写入
                connection.setDoInput(true);
                connection.setUseCaches(false); //关闭缓存
                connection.setRequestMethod(requestType); //设置链接请求类型
                connection.connect();  //进行链接
                //发送请求数据到服务器
                if (requestData != null) {
                    // The body is written after connect(), encoded with encodeType.
                    connection.getOutputStream().write(requestData.getBytes(encodeType));
                }
                //接受服务器返回数据
                inputReader = new InputStreamReader(connection.getInputStream(), encodeType);
                bufferedReader = new BufferedReader(inputReader);
                StringBuilder builder = new StringBuilder();
                String line;
                // readLine drops line endings and the lines are joined directly, so "a\nb" arrives
                // as "ab".
                while ((line = bufferedReader.readLine()) != null)
                    builder.append(line);
                //发送返回数据
                Message msg = new Message();
                msg.obj = builder.toString();
                msg.what = Flag_Success;
                handler.sendMessage(msg);
                builder.setLength(0);
            } catch (Exception e) {
                LogSwitch.e(TAG, "RunnableRequest", e);
                // Logs, then posts a failure for any exception, including one from a null
                // parameter value in URLEncoder.encode.
                handler.sendEmptyMessage(Flag_Fail);
            } finally {
                // closeConnection sets isExecuted to true as well; either way it is true once the
                // worker has finished.
                isExecuted = true;
                closeConnection();
            }
        }


        /**构造URL请求参数*/
        private String addRequestParams() throws UnsupportedEncodingException {
            // Keys go in unencoded, values UTF-8 encoded and joined with "&"; the result is
            // appended to url with nothing between, so a base ending in "?" with {page: "1"} gives
            // base + "page=1".
            Iterator<String> iterator = mapParams.keySet().iterator();
            String params = null;
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (params == null) {
                    params = key + "=" + URLEncoder.encode(mapParams.get(key), "UTF-8");
                } else {
                    params += "&" + key + "=" + URLEncoder.encode(mapParams.get(key), "UTF-8");
                }
            }
            // Only called with a non-empty map, so params is never null here.
            return url + params;
        }

        /**添加请求头字段*/
        private void addRequestProperty(){
            // setRequestProperty replaces a default header with the same name instead of adding a
            // second one.
            Iterator<String> iterator = mapProperty.keySet().iterator(); //添加Header字段
            while (iterator.hasNext()) {
                String key = iterator.next();
                connection.setRequestProperty(key, mapProperty.get(key));
            }
        }

    }

}
