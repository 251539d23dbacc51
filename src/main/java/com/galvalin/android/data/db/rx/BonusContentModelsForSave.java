/*
 * Flattens fetched bonus content into one list of models ready to save. Each video is stamped with
 * its parent's remoteId, and the videos are placed ahead of all the parents.
 */
package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.models.core.BonusContent;
import com.galvalin.android.data.models.core.BonusContentVideo;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.Model;

import rx.functions.Func1;

public class BonusContentModelsForSave implements Func1<List<BonusContent>, List<? extends Model>> {

    @Override
    public List<? extends Model> call(List<BonusContent> bonusContent) {
        List<Model> models = new ArrayList<>();
        for (BonusContent content : bonusContent) {
            for (BonusContentVideo video : content.videos) {
                // Links each video row to its parent by remote id; without this the saved videos
                // would not be tied to their content.
                video.bonusContentId = content.remoteId;
            }
            models.addAll(content.videos);
        }
        // Parents are added after all videos; an empty input list yields an empty list.
        models.addAll(bonusContent);
        return models;
    }

}
