package com.galvovex.changchunjiazhihui.political.adapter;

import android.app.Activity;
import android.content.Context;

import com.galvovex.changchunjiazhihui.political.model.PoliticalListchildBean;

import java.util.ArrayList;

/**
 * The user's own political questions: the political rows, opened with the asker's id so that
 * unpublished questions and their answers show too.
 */
public class MyPoliticalListAdatper extends PoliticalListAdatper {

    public MyPoliticalListAdatper(Activity activity, Context context, ArrayList<PoliticalListchildBean> data, int columnId) {
        super(activity, context, data, columnId);
        setListMode(1);
    }
}
