package app.ui.morestuff;

import android.content.Context;

import com.app.tgtg.model.remote.RefreshTokenResult;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import retrofit2.Response;
import session.UserSession;

/**
 * The second step of the 401 retry (app.callbacks2.CallbackAdapter.apply): once the token refresh
 * call has answered, saves the new tokens and resumes the request that failed. A refresh that did
 * not succeed fails the chain with the refresh's HTTP error.
 */
public final class TokenRefreshContinuation implements Function<Response<RefreshTokenResult>, Single<?>> {
    public final Single<?> toBeResumed;
    public final Context context;
    public final int kind;

    public TokenRefreshContinuation(Single<?> toBeResumed, Context context, int kind) {
        this.toBeResumed = toBeResumed;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Single<?> apply(Response<RefreshTokenResult> response) {
        RefreshTokenResult result = response.body();
        if (!response.isSuccessful() || result == null || result.getAccessToken() == null) {
            return Single.error(new retrofit2.HttpException(response));
        }
        UserSession session = UserSession.instance;
        String refreshToken = result.getRefreshToken() != null ? result.getRefreshToken() : session.refreshToken();
        session.saveTokens(result.getAccessToken(), refreshToken, result.getAccessTokenTtlSeconds());
        return toBeResumed;
    }
}
