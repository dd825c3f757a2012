/*
 * Holds the description of one join into a destination greenDAO table: the table name, a property
 * on each side, the destination DAO and a table alias, all fixed at construction. Conditions given
 * to where and whereOr pile up in a WhereCollector that is bound to that DAO and alias.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Query声明生成工具类  连表查询
 */
public class QueryBuilder<SRC, DST> {
    public final Property leftProperty;
    public final String tableName;
    public final AbstractDao<DST, ?> destinationDao;
    public final Property rightProperty;
    public final String tableAlias;
    public final WhereCollector<DST> conditionBuilder;

    public QueryBuilder(String tableName, Property leftProperty, AbstractDao<DST, ?> destinationDao, Property rightProperty, String tableAlias) {
        this.tableName = tableName;
        this.leftProperty = leftProperty;
        this.destinationDao = destinationDao;
        this.rightProperty = rightProperty;
        this.tableAlias = tableAlias;
        this.conditionBuilder = new WhereCollector<>(destinationDao, tableAlias);
    }

    public QueryBuilder<SRC, DST> where(WhereCondition cond, WhereCondition... condMore) {
        conditionBuilder.add(cond, condMore);
        return this;
    }

    /**
     * Folds all the arguments into one OR condition before adding it, so the collector receives
     * them as a single entry.
     */
    public QueryBuilder<SRC, DST> whereOr(WhereCondition cond1, WhereCondition cond2, WhereCondition... condMore) {
        conditionBuilder.add(or(cond1, cond2, condMore));
        return this;
    }

    public WhereCondition or(WhereCondition cond1, WhereCondition cond2, WhereCondition... condMore) {
        return conditionBuilder.combineWhereConditions(" OR ", cond1, cond2, condMore);
    }

    /**
     * or and and only build a combined condition. Nothing is added to the collector until the
     * result is passed to where.
     */
    public WhereCondition and(WhereCondition cond1, WhereCondition cond2, WhereCondition... condMore) {
        return conditionBuilder.combineWhereConditions(" AND ", cond1, cond2, condMore);
    }

    public String getTableAlias() {
        return tableAlias;
    }
}
