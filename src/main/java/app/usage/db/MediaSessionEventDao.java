/*
 * Stores media session events, reads those within a time span and deletes older ones.
 */
package app.usage.db;

import com.obteza.child.appdata.model.MediaSessionEvent;

import java.util.List;

public interface MediaSessionEventDao {
    void insert(MediaSessionEvent event);

    List<MediaSessionEvent> getEventsBetween(long start, long end);

    void deleteBefore(long time);
}
