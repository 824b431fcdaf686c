/*
 * Builds the in-app list of frequently asked questions from string resources, pairing question
 * resource n with answer resource n for n from 1 to 18. The constructor keeps a Context, and
 * getFAQS reads every string through that Context's resources, so the Context must still have
 * usable resources when getFAQS runs, not only when the object is made. Each call builds a fresh
 * list of new FAQSet objects, so a caller may change the returned list without affecting later
 * calls.
 */
package com.welveza.weatherphilippines.Helpers;

import android.content.Context;

import com.welveza.weatherphilippines.Objects.FAQSet;
import com.welveza.weatherphilippines.R;

import java.util.ArrayList;
import java.util.List;

public class FAQProvider {
    /**
     * Used only to reach getResources; whatever Context is passed in stays reachable for as long
     * as this provider is.
     */
    Context context;

    public FAQProvider(Context context){
        this.context = context;
    }


    /**
     * Returns eighteen entries in resource-number order, so list index i holds question i+1 and
     * its answer; a renamed or deleted resource fails the build, because the matching R.string
     * constant would no longer exist.
     */
    public List<FAQSet> getFAQS(){



        List<FAQSet> faqs = new ArrayList<>();

        // Every block repeats the same three steps: make an empty FAQSet, copy in the question and
        // answer text of one number, then append it. Adding a question means adding both string
        // resources and one more block at the position it should appear.
        FAQSet faq1 = new FAQSet();
        faq1.setQuestion(context.getResources().getString(R.string.faq_question1));
        faq1.setAnswer(context.getResources().getString(R.string.faq_answer1));
        faqs.add(faq1);

        FAQSet faq2 = new FAQSet();
        faq2.setQuestion(context.getResources().getString(R.string.faq_question2));
        faq2.setAnswer(context.getResources().getString(R.string.faq_answer2));
        faqs.add(faq2);

        FAQSet faq3 = new FAQSet();
        faq3.setQuestion(context.getResources().getString(R.string.faq_question3));
        faq3.setAnswer(context.getResources().getString(R.string.faq_answer3));
        faqs.add(faq3);

        FAQSet faq4 = new FAQSet();
        faq4.setQuestion(context.getResources().getString(R.string.faq_question4));
        faq4.setAnswer(context.getResources().getString(R.string.faq_answer4));
        faqs.add(faq4);


        FAQSet faq5 = new FAQSet();
        faq5.setQuestion(context.getResources().getString(R.string.faq_question5));
        faq5.setAnswer(context.getResources().getString(R.string.faq_answer5));
        faqs.add(faq5);


        FAQSet faq6 = new FAQSet();
        faq6.setQuestion(context.getResources().getString(R.string.faq_question6));
        faq6.setAnswer(context.getResources().getString(R.string.faq_answer6));
        faqs.add(faq6);


        FAQSet faq7 = new FAQSet();
        faq7.setQuestion(context.getResources().getString(R.string.faq_question7));
        faq7.setAnswer(context.getResources().getString(R.string.faq_answer7));
        faqs.add(faq7);

        FAQSet faq8 = new FAQSet();
        faq8.setQuestion(context.getResources().getString(R.string.faq_question8));
        faq8.setAnswer(context.getResources().getString(R.string.faq_answer8));
        faqs.add(faq8);


        FAQSet faq9 = new FAQSet();
        faq9.setQuestion(context.getResources().getString(R.string.faq_question9));
        faq9.setAnswer(context.getResources().getString(R.string.faq_answer9));
        faqs.add(faq9);


        FAQSet faq10 = new FAQSet();
        faq10.setQuestion(context.getResources().getString(R.string.faq_question10));
        faq10.setAnswer(context.getResources().getString(R.string.faq_answer10));
        faqs.add(faq10);


        FAQSet faq11 = new FAQSet();
        faq11.setQuestion(context.getResources().getString(R.string.faq_question11));
        faq11.setAnswer(context.getResources().getString(R.string.faq_answer11));
        faqs.add(faq11);

        FAQSet faq12 = new FAQSet();
        faq12.setQuestion(context.getResources().getString(R.string.faq_question12));
        faq12.setAnswer(context.getResources().getString(R.string.faq_answer12));
        faqs.add(faq12);


        FAQSet faq13 = new FAQSet();
        faq13.setQuestion(context.getResources().getString(R.string.faq_question13));
        faq13.setAnswer(context.getResources().getString(R.string.faq_answer13));
        faqs.add(faq13);



        FAQSet faq14 = new FAQSet();
        faq14.setQuestion(context.getResources().getString(R.string.faq_question14));
        faq14.setAnswer(context.getResources().getString(R.string.faq_answer14));
        faqs.add(faq14);



        FAQSet faq15 = new FAQSet();
        faq15.setQuestion(context.getResources().getString(R.string.faq_question15));
        faq15.setAnswer(context.getResources().getString(R.string.faq_answer15));
        faqs.add(faq15);


        FAQSet faq16 = new FAQSet();
        faq16.setQuestion(context.getResources().getString(R.string.faq_question16));
        faq16.setAnswer(context.getResources().getString(R.string.faq_answer16));
        faqs.add(faq16);


        FAQSet faq17 = new FAQSet();
        faq17.setQuestion(context.getResources().getString(R.string.faq_question17));
        faq17.setAnswer(context.getResources().getString(R.string.faq_answer17));
        faqs.add(faq17);


        FAQSet faq18 = new FAQSet();
        faq18.setQuestion(context.getResources().getString(R.string.faq_question18));
        faq18.setAnswer(context.getResources().getString(R.string.faq_answer18));
        faqs.add(faq18);


        // The list always holds exactly eighteen entries, because getString either returns the
        // text or throws when the id has no resource.
        return faqs;
    }
}
