package unnamed;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.Netflix.NetflixServers;
import com.bradania.android.sdk.Public.Model.ServerInfo;
import com.bradania.android.sdk.Public.Model.UserLocation;
import com.bradania.android.sdk.Public.Model.UserObjectWrapper;
import com.bradania.android.sdk.Public.Server;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface BradaNiaApi {
   /**
    * chat_id and text go out as URL-encoded form fields.
    */
   @FormUrlEncoded
   @POST
   Call<String> sendChatMessage(@Url String url, @Field("chat_id") String chatId, @Field("text") String text);

   @Multipart
   @POST
   Call<String> uploadMultipart(@Url String url, @Part MultipartBody.Part part);

   @GET
   Call<String> fetchContent(@Url String url);

   @GET
   Call<String> fetchText(@Url String url);

   @GET
   Call<Config> getConfig(@Url String url);

   @POST
   Call<List<Server>> fetchServers(@Url String url, @Body UserObjectWrapper userObject);

   /**
    * The Authorization value is supplied per call, not configured once.
    */
   @POST
   Call<Void> postWithAuthorization(@Url String url, @Body RequestBody body, @Header("Authorization") String authorization);

   @GET
   Call<List<ServerInfo>> getServerInfoList(@Url String url);

   @GET
   Call<NetflixServers> getNetflixServers(@Url String url);

   /**
    * Void drops the response body, leaving only status and failure.
    */
   @POST
   Call<Void> postBody(@Url String url, @Body RequestBody body);

   @GET
   Call<UserLocation> getUserLocation(@Url String url);

   /**
    * The device's IP-based location from AppConfig's userLocationUrl.
    */
   default Call<UserLocation> getUserLocation() {
      return getUserLocation(AppConfig.urls().userLocationUrl);
   }
}
