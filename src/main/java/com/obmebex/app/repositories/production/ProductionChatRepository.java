/*
 * Wraps the chat endpoints of the remote API: loading history, sending a message, listing chat
 * tokens, and posting push notifications and device tokens. Each call reads the session token from
 * a new UserPrefs_ bound to the application instance, adds the stored user id where it is needed,
 * and passes the fixed value 71 except in getChatsToken. A RetrofitError never reaches the caller.
 * The reads fall back to an empty list, sendMessage falls back to false, and the two push methods
 * only print the stack trace.
 */
package com.obmebex.app.repositories.production;

import android.util.Log;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.ChatTokenPayload;
import com.obmebex.app.api.payloads.UserSendMessagePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.internal.messages.UserMessage;
import com.obmebex.app.repositories.resources.ChatRepository;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionChatRepository implements ChatRepository {

    @Override
    public List<UserMessage> loadMessages(String chat, int before) {
        try {
            UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());
            // before is forwarded unchanged. A network error yields an empty list, which looks the
            // same as a chat with no messages.
            return SinnapseApi.getServices(false).fetchChatHistory(userPrefs.token().get(), 71, chat, before).getMessages();
        } catch (RetrofitError ignored) {
            return new ArrayList<UserMessage>();
        }
    }

    @Override
    public boolean sendMessage(String token, String message, int chatId, String destination) {
        try {
            // The sender id is the stored user id converted to a string, and chatId is converted
            // the same way. The token argument goes into the message body, separate from the
            // stored session token passed first. The boolean comes from isResult() on the
            // response.
            return SinnapseApi.getServices(false).sendMessage(new UserPrefs_(ObmebexApplication_.getInstance())
                    .token().get(), 71,
                    new UserSendMessagePayload(token, String.valueOf(new UserPrefs_(ObmebexApplication_.getInstance())
                            .userId().get()), String.valueOf(chatId), message, destination)).isResult();
        } catch (RetrofitError ignored) {
            return false;
        }
    }

    @Override
    public List<ChatTokenPayload> getChatsToken() {
        try {
            UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());
            // The stored user id is unboxed with intValue(), so a null stored id would throw a
            // NullPointerException, which this RetrofitError catch does not handle.
            return SinnapseApi.getServices(false).fetchChatsToken(userPrefs.token().get(), userPrefs.userId().get().intValue());
        } catch (RetrofitError e) {
            // The error is logged at debug level and replaced with an empty list, the same result
            // as a user with no chats.
            Log.d("ChatRepository", "getChatsToken",e);
            return new ArrayList<ChatTokenPayload>();
        }
    }


    // Envia o push do chat
    @Override
    public void sendPush(String sender, String receiverId, String title, String message) {
        try {
            // Uses getServices(true) with the action "push-chat", unlike the message calls above,
            // which use getServices(false). The response is not read, so the caller gets no
            // success signal.
            SinnapseApi.getServices(true).sendPush(new UserPrefs_(ObmebexApplication_.getInstance())
                    .token().get(), 71,
                    "push-chat", sender, receiverId, title, message);
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
    }

    // Salva o Token do Device
    @Override
    public void sendToken(String senderId, String token) {
        try {
            // Follows the same pattern as sendPush, with the action "push-token". Errors are only
            // printed.
            SinnapseApi.getServices(true).sendToken(new UserPrefs_(ObmebexApplication_.getInstance())
                    .token().get(), 71,
                    "push-token", senderId, token);
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
    }

}
