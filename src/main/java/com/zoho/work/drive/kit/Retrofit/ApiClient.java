package com.zoho.work.drive.kit.Retrofit;

import com.zoho.work.drive.kit.apis.FilesApiFetch;
import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.module.file.WorkDriveKitOauthHelper;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.http.GET;

/**
 * The Retrofit client of the WorkDrive server the files screen asks for the roles of each edition.
 * Its base url is the SDK's (the host's transformUrl applied, as GetSDKConnector does).
 */
public class ApiClient {

    public interface ApiInterface {
        @GET("api/v1/roles")
        Call<UserRoleModel> getUserRole();
    }

    private static ApiClient instance;
    private final ApiInterface apiInterface;
    private final String url;

    private ApiClient(String url) {
        this.url = url;
        // answers come back on the main thread, as Retrofit hands them on Android (its callers toast)
        Handler main = new Handler(Looper.getMainLooper());
        apiInterface = new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .callbackExecutor(main::post)
                .client(new OkHttpClient.Builder().addInterceptor(ApiClient::withToken).build())
                .addConverterFactory(JacksonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    /** Sends the request with the host's OAuth token, as the SDK's requests carry it (GetSDKConnector). */
    private static Response withToken(Interceptor.Chain chain) throws IOException {
        String[] token = new String[1];
        CountDownLatch handed = new CountDownLatch(1);
        WorkDriveKitOauthHelper helper = ZWorkDriveKit.getZWKOAuthHelper();
        if (helper != null) {
            helper.getOAuthToken((oAuthToken, error, iamHashMap) -> {
                token[0] = oAuthToken;
                handed.countDown();
                return Unit.INSTANCE;
            });
            try {
                handed.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        Request request = chain.request();
        if (token[0] != null) request = request.newBuilder().header("Authorization", "Zoho-oauthtoken " + token[0]).build();
        return chain.proceed(request);
    }

    /** The client of the host's current url (built again once the host points the kit elsewhere). */
    public static synchronized ApiClient getApiClientInstance() {
        WorkDriveKitOauthHelper helper = ZWorkDriveKit.getZWKOAuthHelper();
        String url = helper != null ? helper.transformUrl(FilesApiFetch.work_drive_url) : null;
        if (url == null) url = FilesApiFetch.work_drive_url;
        if (instance == null || !instance.url.equals(url)) instance = new ApiClient(url);
        return instance;
    }

    public ApiInterface getApiInterfaceInstance() {
        return apiInterface;
    }
}
