/*
 * Declares the HTTP endpoints as Retrofit calls, each returning a Call that the caller enqueues or
 * executes. When the service comes from ApiClient, responses and the login body go through its
 * Gson converter and every request passes through its auth header interceptor. Query parameters
 * are appended to the URL even on POST endpoints, and Path parameters fill the {id} placeholders.
 */
package app.network

import com.norvivel.earnpaisa.models.ContestDetailsModel
import com.norvivel.earnpaisa.models.ContestListModel
import com.norvivel.earnpaisa.models.ContestResultsModel
import com.norvivel.earnpaisa.models.EarningsModel
import com.norvivel.earnpaisa.models.FirstOfferRequestModel
import com.norvivel.earnpaisa.models.ForceUpdateModel
import com.norvivel.earnpaisa.models.HomeDataModel
import com.norvivel.earnpaisa.models.InviteDataModel
import com.norvivel.earnpaisa.models.LoginRequestModel
import com.norvivel.earnpaisa.models.LoginResponseModel
import com.norvivel.earnpaisa.models.OfferDetailModel
import com.norvivel.earnpaisa.models.OfferListModel
import com.norvivel.earnpaisa.models.OtpResponseModel
import com.norvivel.earnpaisa.models.QuizAnswerModel
import com.norvivel.earnpaisa.models.QuizListModel
import com.norvivel.earnpaisa.models.QuizQuestionListModel
import com.norvivel.earnpaisa.models.QuizResultsModel
import com.norvivel.earnpaisa.models.SMSOfferRequestModel
import com.norvivel.earnpaisa.models.StatusMessageModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interfaces for API calls.
 */
interface ApiService {
    /**
     * The LoginRequestModel is serialized by the converter into a JSON request body.
     */
    @POST("/v1/login")
    fun login(
        @Body body: LoginRequestModel
    ): Call<LoginResponseModel>

    /**
     * Both values travel in the query string rather than a body, even though this is a POST.
     */
    @POST("/v1/verify_otp")
    fun verifyOtp(
        @Query("otp") otp: String,
        @Query("mobile_number") mobileNumber: String
    ): Call<OtpResponseModel>

    @GET("/v1/get_first_offer")
    fun getFirstOffer(): Call<FirstOfferRequestModel>

    @GET("/v1/sms_offer_details")
    fun getSmsOfferDetails(): Call<SMSOfferRequestModel>

    @POST("/v1/send_sms_offer")
    fun sendSmsOffer(): Call<StatusMessageModel>

    @GET("/v1/post_click_id")
    fun postClickId(
        @Query("referer") referer: String,
        @Query("device_id") deviceId: String
    ): Call<StatusMessageModel>

    /**
     * token is the FCM token that HomeViewModel reads from preferences.
     */
    @GET("/v1/home")
    fun getHome(
        @Query("token") token: String
    ): Call<HomeDataModel>

    @GET("/v1/on_start")
    fun checkForceUpdate(
        @Query("gaid") gaid: String
    ): Call<ForceUpdateModel>

    // OFFER APIS
    @GET("/v1/offers")
    fun getOffers(
        @Query("pagination") pagination: Int
    ): Call<List<OfferListModel>>

    @GET("/v1/inprogress_offers")
    fun getInProgressOffers(
        @Query("pagination") pagination: Int
    ): Call<List<OfferListModel>>

    @GET("/v1/share_offers")
    fun getShareOffers(
        @Query("pagination") pagination: Int
    ): Call<List<OfferListModel>>

    @GET("/v1/offers/{id}")
    fun getOfferDetail(
        @Path("id") id: String
    ): Call<OfferDetailModel>

    // CONTEST APIS
    @GET("/v1/contests")
    fun getContests(
        @Query("pagination") pagination: Int
    ): Call<List<ContestListModel>>

    /**
     * The id comes before the fixed segment, so id 7 gives /v1/7/contest_winners.
     */
    @GET("/v1/{id}/contest_winners")
    fun getContestWinners(
        @Path("id") id: String
    ): Call<ContestResultsModel>

    @GET("/v1/contests/{id}")
    fun getContestDetails(
        @Path("id") id: String
    ): Call<ContestDetailsModel>

    @POST("/v1/join_contest/{id}")
    fun joinContest(
        @Path("id") id: String
    ): Call<StatusMessageModel>

    // QUIZ APIS
    @GET("/v1/quizzes")
    fun getQuizzes(
        @Query("pagination") pagination: Int
    ): Call<List<QuizListModel>>

    @GET("/v1/quizzes/{id}")
    fun getQuiz(
        @Path("id") id: String
    ): Call<QuizListModel>

    /**
     * pagination is a String here, unlike the Int used by the list endpoints.
     */
    @GET("/v1/get_quiz_questions/{id}")
    fun getQuizQuestions(
        @Path("id") id: String, @Query("pagination") pagination: String
    ): Call<QuizQuestionListModel>

    /**
     * Only the id is sent; no answer body or query parameter is declared.
     */
    @POST("/v1/post_quiz_answer/{id}")
    fun postQuizAnswer(
        @Path("id") id: String
    ): Call<QuizAnswerModel>

    @GET("/v1/get_quiz_result_details/{id}")
    fun getQuizResultDetails(
        @Path("id") id: String
    ): Call<QuizResultsModel>

    @GET("/v1/get_quiz_result/{id}")
    fun getQuizResult(
        @Path("id") id: String
    ): Call<QuizResultsModel>

    @GET("/v1/earning_histories")
    fun getEarningHistories(
        @Query("pagination") pagination: Int
    ): Call<List<EarningsModel>>

    @get:GET("/v1/invite_screen_details")
    val inviteScreenDetails: Call<InviteDataModel>

    @POST("/v1/update_invite_code")
    fun updateInviteCode(
        @Query("invite_code") invite_code: String
    ): Call<StatusMessageModel>

    @POST("/v1/update_mobile_number")
    fun updateMobileNumber(
        @Query("mobile_number") mobileNumber: String
    ): Call<StatusMessageModel>

    @POST("/v1/resend_otp")
    fun resendOtp(
        @Query("mobile_number") mobileNumber: String
    ): Call<StatusMessageModel>

    /**
     * Uses GET with the amount in the query, whereas requestTransfer below sends its amount with
     * POST.
     */
    @GET("/v1/initiate_transfer_request")
    fun initiateTransferRequest(
        @Query("amount") amount: String
    ): Call<StatusMessageModel>

    /**
     * Without a leading slash, Retrofit resolves this path relative to the base URL's path, while
     * the leading-slash paths above resolve from the host root.
     */
    @POST("v1/transfer_amount_request")
    fun requestTransfer(
        @Query("amount") amount: String
    ): Call<StatusMessageModel>
}
