/*
 * Lists the available surveys and submits the answers to a survey through getServices(true). Each
 * call carries the stored session token and an action name, "sur-available" or "sur-answer". When
 * a RetrofitError occurs, fetchAll falls back to an empty list and fetchSendAnswer to an empty
 * string.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.SurveyRepository;
import com.obmebex.app.values.Answer;
import com.obmebex.app.values.Survey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit.RetrofitError;

public class ProductionGetSurveyRepository implements SurveyRepository {

    @Override
    public List<Survey> fetchAll(int page) {

        try{
            // The page comes before 71 in this call's arguments.
            return SinnapseApi.getServices(true).fetchGetSurvey(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(), "sur-available", page, 71).getSurveyList();
        } catch (RetrofitError ignored){
        }
        return new ArrayList<>();
    }

    @Override
    public String fetchSendAnswer(int id, String comment, List<Answer> answers){

        try{
            // Only the id of each answer is sent. The ids are turned into strings and wrapped in a
            // JSONArray, so answers with ids 3 and 7 go out as ["3","7"] and an empty answer list
            // sends [].
            List <String> idAnswers = new ArrayList<>();
            for(int i = 0; i < answers.size(); i++)
                 idAnswers.add(String.valueOf(answers.get(i).id));

            JSONArray answersSend = new JSONArray(idAnswers);

            // No 71 is sent here. The survey id, comment and id array travel with the token, and
            // the reply text comes from getSendAnswer().
            return  SinnapseApi.getServices(true).fetchSendSurveyAnswer(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(), "sur-answer", id, comment, answersSend).getSendAnswer();
        } catch (RetrofitError ignored){
        }
        return "";
    }
}
