/*
 * Declares the contract for the Beacon widget's shared state: configuration, session and user
 * identity, open and enabled flags, agents, custom data and pre-filled forms. Callers read every
 * value through getters and change only a chosen subset through setters.
 */
package app.beacon.state;

import com.melvinia.beacon.internal.core.model.BeaconAuthType;
import com.melvinia.beacon.internal.core.model.BeaconConfigApi;
import com.melvinia.beacon.internal.core.model.ChatConfigApi;
import com.melvinia.beacon.internal.core.model.ContactFormConfigApi;
import com.melvinia.beacon.internal.domain.model.BeaconAgent;
import com.melvinia.beacon.model.BeaconUser;
import com.melvinia.beacon.model.PreFilledForm;
import com.melvinia.beacon.model.SuggestedArticle;

import java.util.List;
import java.util.Map;

public interface BeaconState {
    /**
     * clearState, clearUser and reset are three separate operations. Which values each one clears
     * is left to the implementation.
     */
    void clearState();
    void clearUser();
    BeaconAuthType getAuthType();
    String getAppId();
    ChatConfigApi getChatConfig();
    ContactFormConfigApi getContactFormConfig();
    BeaconConfigApi getConfig();
    String getSessionId();
    String getName();
    String getSignature();
    BeaconUser getUser();
    String getUserJwt();
    boolean getNotificationsEnabled();
    List<SuggestedArticle> getSuggestedArticles();
    List<BeaconAgent> getAgents();
    String getAccessToken();
    String getUserEmail();
    boolean getInitialized();
    boolean getActive();
    boolean getWidgetOpen();
    boolean getChatOpen();
    boolean getFormOpen();
    boolean getArticlesEnabled();
    boolean getChatEnabled();
    String getLanguage();
    Map<String, String> getCustomData();
    PreFilledForm getPreFilledForm();
    PreFilledForm getPendingForm();
    boolean getHasUser();
    boolean getIdentified();
    boolean isSuggestionShown();
    void reset();

    /**
     * Only the values below are writable through this interface. The auth type, app id, user,
     * signature, suggested articles, and the chat and form flags are read-only to anyone holding a
     * BeaconState.
     */
    void setAccessToken(String accessToken);
    void setActive(boolean active);
    void setCustomData(Map<String, String> customData);
    void setInitialized(boolean initialized);
    void setAgents(List<BeaconAgent> agents);
    void setLanguage(String language);
    void setUserEmail(String userEmail);
    void setUserJwt(String userJwt);
    void setNotificationsEnabled(boolean notificationsEnabled);
    void setSessionId(String sessionId);
    void setPreFilledForm(PreFilledForm preFilledForm);
    void setPreFilledFormDraft(PreFilledForm preFilledForm);
    void setConfig(BeaconConfigApi beaconConfigApi);
    void setWidgetOpen(boolean widgetOpen);
}
