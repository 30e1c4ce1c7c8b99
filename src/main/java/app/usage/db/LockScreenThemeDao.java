/*
 * Declares storage operations for lock screen themes: inserting one or many with their returned
 * ids, update, delete, listing all, looking up by id or the current theme, and setting or clearing
 * a default by id.
 */
package app.usage.db;

import com.obteza.child.home.model.LockScreenTheme;

import java.util.List;

public interface LockScreenThemeDao {

    long insert(LockScreenTheme theme);

    void update(LockScreenTheme theme);

    void delete(LockScreenTheme theme);

    List<LockScreenTheme> getAll();

    LockScreenTheme findCurrent();

    void setDefault(long id);

    void clearDefault();

    LockScreenTheme findById(long id);

    List<Long> insertAll(List<LockScreenTheme> items);
}
