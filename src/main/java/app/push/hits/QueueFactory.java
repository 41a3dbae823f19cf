/*
 * Builds the file-backed batch queues that ConnectionManager uses for impressions and tags. Each
 * method opens a FileQueue under the app's files directory and wraps a BatchListener that passes
 * any non-empty batch to the manager's matching queue method. It then picks the BatchQueue class
 * from the send mode, with VISIBILITY also covering the default branch. Impression queues are
 * built with the flag false and tag queues with true.
 */
package app.push.hits;

import ie.imobile.extremepush.api.model.ImpressionItem;
import ie.imobile.extremepush.api.model.TagItem;

import java.io.File;
import java.util.List;

import util.Logger;

class QueueFactory {

    private static final String TAG = "QueueFactory";

    public static BatchQueue createImpressionQueue(
        final ConnectionManager manager, final BatchQueue.SendMode mode, int queueCapacity
    ){

        // manager.getContext must already be set, and initialize calls this only after storing
        // appContext.
        FileQueue impsQueue = new FileQueue<ImpressionItem>(
            new File(manager.getContext().getFilesDir(), "imps_log.txt"),
            queueCapacity
        );

        BatchListener<ImpressionItem> listener = new BatchListener<ImpressionItem>() {
            @Override
            public void onBatch(List<ImpressionItem> impressionItemList) {
                try
                {
                    // Null or empty batches are skipped, so no empty request is queued; an
                    // exception from queueing is logged, and the batch is not retried here.
                    if (impressionItemList != null && !impressionItemList.isEmpty())
                    {
                        manager.queueImpressions(impressionItemList);
                    }
                }
                catch (Exception e)
                {
                    Logger.info(TAG, TAG+"error sending elements");
                }
            }
        };

        switch(mode){
            case INSTANT:
                // With false, InstantBatchQueue removes the impression listener whenever an
                // activity starts or resumes.
                return new InstantBatchQueue<ImpressionItem>(impsQueue, listener, false);
            case MANUAL:
                return new ManualBatchQueue<ImpressionItem>(impsQueue, listener, false);
            case VISIBILITY:
            default:
                return new VisibilityBatchQueue<ImpressionItem>(impsQueue, listener, false);
        }
    }

    public static BatchQueue createTagQueue(
        final ConnectionManager manager, final BatchQueue.SendMode mode, int queueCapacity
    ){

        FileQueue tagsQueue = new FileQueue<TagItem>(
            new File(manager.getContext().getFilesDir(), "tags_log.txt"),
            queueCapacity
        );

        BatchListener<TagItem> listener = new BatchListener<TagItem>() {
            @Override
            public void onBatch(List<TagItem> tagItemList) {
                try
                {
                    if (tagItemList != null && !tagItemList.isEmpty())
                    {
                        // Each non-empty tag batch becomes one TagsRequest on the manager's task
                        // queue.
                        manager.queueTags(tagItemList);
                    }
                }
                catch (Exception e)
                {
                    Logger.info(TAG, TAG+"error sending elements");
                }
            }
        };

        switch(mode){
            case INSTANT:
                return new InstantBatchQueue<TagItem>(tagsQueue, listener, true);
            case MANUAL:
                return new ManualBatchQueue<TagItem>(tagsQueue, listener, true);
            case VISIBILITY:
            default:
                return new VisibilityBatchQueue<TagItem>(tagsQueue, listener, true);
        }
    }

}
