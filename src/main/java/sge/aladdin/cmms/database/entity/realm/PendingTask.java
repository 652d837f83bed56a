/*
 * Stores one request to be sent later as a Realm object. The public accessors forward to
 * realmGet$/realmSet$, so stored instances read and write through Realm's proxy rather than the
 * plain fields.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_PendingTaskRealmProxyInterface;

/**
 * A request kept to be sent later; ids are the highest stored id plus one.
 */
public class PendingTask extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_PendingTaskRealmProxyInterface {
    private String extra;
    /**
     * id defaults to 0, so a task saved without one takes key 0 and a second such save collides
     * with it; Realm also refuses to change the key of a stored task.
     */
    @PrimaryKey
    private int id;
    /**
     * The column name is "isCompleted" for queries, while the accessors are isCompleted() and
     * setCompleted().
     */
    private boolean isCompleted;
    private String method;
    private String url;

    /**
     * Public no-argument constructor as Realm requires; a new task has id 0, is not completed, and
     * has null method, url and extra.
     */
    public PendingTask() {
    }

    public String getExtra() {
        return realmGet$extra();
    }

    public void setExtra(String extra) {
        realmSet$extra(extra);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public boolean isCompleted() {
        return realmGet$isCompleted();
    }

    public void setCompleted(boolean completed) {
        realmSet$isCompleted(completed);
    }

    public String getMethod() {
        return realmGet$method();
    }

    public void setMethod(String method) {
        realmSet$method(method);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    @Override
    public String realmGet$extra() {
        return extra;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isCompleted() {
        return isCompleted;
    }

    @Override
    public String realmGet$method() {
        return method;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$extra(String value) {
        this.extra = value;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$isCompleted(boolean value) {
        this.isCompleted = value;
    }

    @Override
    public void realmSet$method(String value) {
        this.method = value;
    }

    @Override
    public void realmSet$url(String value) {
        this.url = value;
    }
}
