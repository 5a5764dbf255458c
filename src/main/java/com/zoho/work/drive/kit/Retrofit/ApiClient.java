package com.zoho.work.drive.kit.Retrofit;

import com.zoho.work.drive.kit.apis.FilesApiFetch;
import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.module.file.WorkDriveKitOauthHelper;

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

    private ApiClient() {
        WorkDriveKitOauthHelper helper = ZWorkDriveKit.getZWKOAuthHelper();
        String url = helper != null ? helper.transformUrl(FilesApiFetch.work_drive_url) : null;
        if (url == null) url = FilesApiFetch.work_drive_url;
        apiInterface = new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    public static synchronized ApiClient getApiClientInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    public ApiInterface getApiInterfaceInstance() {
        return apiInterface;
    }
}
