package network;

import com.jalvator.ads.optBean.net.AdConfigReq;
import com.jalvator.ads.optBean.net.AdConfigRsp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The ad server's config request: the dimensions go up, the placements' rules come back. */
public interface ConfigApi {
    @POST("config")
    Call<AdConfigRsp> getAdConfig(@Body AdConfigReq request);
}
