package unnamed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the conditions on the table of a DAO, which a query names by tablePrefix, and writes
 * them as one WHERE clause joined by AND.
 */
public class WhereCollector<T> {
    private final String tablePrefix;
    private final List<WhereCondition> whereConditions = new ArrayList<>();

    public WhereCollector(AbstractDao<T, ?> dao, String tablePrefix) {
        this.tablePrefix = tablePrefix;
    }

    public void add(WhereCondition cond, WhereCondition... condMore) {
        whereConditions.add(cond);
        for (WhereCondition condition : condMore) {
            whereConditions.add(condition);
        }
    }

    /** One condition of the given ones joined by combineOp (" OR " or " AND "), in brackets. */
    public WhereCondition combineWhereConditions(String combineOp, WhereCondition cond1, WhereCondition cond2,
                                                 WhereCondition... condMore) {
        StringBuilder builder = new StringBuilder("(");
        List<Object> values = new ArrayList<>();
        appendCondition(builder, values, cond1);
        builder.append(combineOp);
        appendCondition(builder, values, cond2);
        for (WhereCondition condition : condMore) {
            builder.append(combineOp);
            appendCondition(builder, values, condition);
        }
        builder.append(')');
        return new WhereCondition.StringCondition(builder.toString(), values.toArray());
    }

    /** Appends the conditions to builder and their values, for the ? marks, to values. */
    public void appendWhereClause(StringBuilder builder, List<Object> values) {
        for (int i = 0; i < whereConditions.size(); i++) {
            if (i > 0) {
                builder.append(" AND ");
            }
            appendCondition(builder, values, whereConditions.get(i));
        }
    }

    private void appendCondition(StringBuilder builder, List<Object> values, WhereCondition condition) {
        condition.appendTo(builder, tablePrefix);
        condition.appendValuesTo(values);
    }
}
