package com.lorvotec.card.service;

import com.lorvotec.card.Constants;
import com.lorvotec.card.realm.Category;
import com.lorvotec.card.realm.Lexicon;
import com.lorvotec.card.realm.Sentence;
import com.lorvotec.card.realm.Word;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The word back end. Sentences and words are those changed since the sync mark, or all of them
 * when the mark is null.
 */
public interface WordService {
    @GET("category")
    Observable<Response<Category>> listCategory();

    @GET("lexicon")
    Observable<Response<Lexicon>> listLexicon();

    @GET("sentence")
    Observable<Response<Sentence>> listSentence(@Query(Constants.SYNC) String sync);

    @GET("word")
    Observable<Response<Word>> listWord(@Query(Constants.SYNC) String sync);
}
