/*
 * Extends the RSQL parser's default comparison operators with =is= and =like=, returning the
 * combined set read-only.
 */
package travel.snapshot.dp.api.rsql;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.util.Collections;
import java.util.Set;

/**
 * holder of custom available RSQL operators
 */
public final class CustomRsqlOperators extends RSQLOperators {

    private CustomRsqlOperators() {}

    public static final ComparisonOperator IS = new ComparisonOperator("=is=");
    public static final ComparisonOperator LIKE = new ComparisonOperator("=like=");

    public static Set<ComparisonOperator> customOperators() {
        // Adds to the set defaultOperators() returns, so that set must be a fresh mutable copy;
        // the wrapper then blocks callers from changing the result.
        Set<ComparisonOperator> set = defaultOperators();
        set.add(IS);
        set.add(LIKE);
        return Collections.unmodifiableSet(set);
    }

}
