/*
 * Validates the RSQL filter string of a FilterableFilter. initialize takes the entity's Filterable
 * JSON property names from the annotation and builds a visitor that checks them. isValid first
 * parses the string with the shared parser. A syntax error replaces the default message with the
 * RSQL-specific template. Otherwise the visitor walks the parsed tree and aborts on the first
 * selector outside the allowed set, and that failure keeps the default message but fills in its
 * expression variables.
 */
package travel.snapshot.dp.api.validation;

import static travel.snapshot.dp.api.validation.MessageParam.EXPECTED;
import static travel.snapshot.dp.api.validation.MessageParam.PARAM;
import static travel.snapshot.dp.api.validation.MessageParam.PROVIDED;

import cz.jirutka.rsql.parser.RSQLParser;
import cz.jirutka.rsql.parser.RSQLParserException;
import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.NoArgRSQLVisitorAdapter;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;

import java.util.Set;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import travel.snapshot.dp.api.model.Filterable;
import travel.snapshot.dp.api.resources.FilterableFilter;
import travel.snapshot.dp.api.rsql.CustomRsqlOperators;
import travel.snapshot.dp.api.util.ApiReflectionUtils;

public class ValidFilteringValidator implements ConstraintValidator<ValidFiltering, FilterableFilter> {

    private static final Logger log = LoggerFactory.getLogger(ValidFilteringValidator.class);

    private static final String RSQL_ERR_MESSAGE = "{travel.snapshot.dp.validation.type.query.ValidFiltering.rsql.message}";

    /**
     * One static parser serves every instance, so each instance uses the same custom operator set.
     */
    private static final RSQLParser PARSER = new RSQLParser(CustomRsqlOperators.customOperators());

    private Set<String> allowedFilteringValues;
    private String allowedAsString;

    private ValidationRsqlVisitor validationRsqlVisitor;

    @Override
    public void initialize(ValidFiltering constraintAnnotation) {
        allowedFilteringValues = ApiReflectionUtils.allowedJsonProperties(constraintAnnotation.entity(), Filterable.class);
        // Comma-separated list of the allowed names, used in messages as the expected value.
        allowedAsString = String.join(", ", allowedFilteringValues);
        validationRsqlVisitor = new ValidationRsqlVisitor();
    }

    @Override
    public boolean isValid(FilterableFilter value, ConstraintValidatorContext context) {
        // An absent filter object or an absent filter string counts as valid, which leaves
        // presence checks to other constraints.
        if (value == null || value.getFilter() == null) {
            return true;
        }

        String filter = value.getFilter();
        Node queryNode;

        try {
            queryNode = PARSER.parse(filter);
        } catch (RSQLParserException e) {
            log.debug("RSQL filter cannot be parsed", e);
            addRSQLParsingViolation(context, filter);
            return false;
        }

        // The visitor has no return value to report a failure, so a disallowed selector ends the
        // traversal by throwing.
        try {
            queryNode.accept(validationRsqlVisitor);
            return true;
        } catch (IllegalRsqlFieldException e) {
            setExpressionVariables(context, e.getIllegalField());
            return false;
        }
    }

    private void addRSQLParsingViolation(ConstraintValidatorContext context, String filter) {
        // For parse failures the provided value is the whole filter string, while for a bad field
        // it is only the offending selector.
        setExpressionVariables(context, filter);
        // Disabling the default violation before adding the custom one yields a single message
        // that uses the RSQL template.
        context.disableDefaultConstraintViolation();
        context.buildConstraintViolationWithTemplate(RSQL_ERR_MESSAGE).addConstraintViolation();
    }

    private void setExpressionVariables(ConstraintValidatorContext context, String value) {
        HibernateConstraintValidatorContext ctx = context.unwrap(HibernateConstraintValidatorContext.class);
        ctx.addExpressionVariable(PARAM.getName(), "filter");
        ctx.addExpressionVariable(EXPECTED.getName(), allowedAsString);
        ctx.addExpressionVariable(PROVIDED.getName(), value);
    }

    /**
     * Unchecked, so it can leave the visitor methods, which declare no checked exceptions.
     */
    private static class IllegalRsqlFieldException extends RuntimeException {
        private final String illegalField;

        public IllegalRsqlFieldException(String illegalField) {
            super(String.format("Illegal field '%s' specified in filter", illegalField));
            this.illegalField = illegalField;
        }

        public String getIllegalField() {
            return illegalField;
        }
    }


    /**
     * Recurses through AND and OR groups to every comparison. For example, with allowed {name},
     * "name==a;foo==b" parses to an AndNode whose second child throws with "foo".
     */
    private class ValidationRsqlVisitor extends NoArgRSQLVisitorAdapter<Void> {
        @Override
        public Void visit(AndNode andNode) {
            for (Node node : andNode) {
                node.accept(this);
            }
            return null;
        }

        @Override
        public Void visit(OrNode orNode) {
            for (Node node : orNode) {
                node.accept(this);
            }
            return null;
        }

        @Override
        public Void visit(ComparisonNode node) {
            String selector = node.getSelector();
            // Matching is exact and case-sensitive against the JSON property names.
            if(!allowedFilteringValues.contains(selector)) {
                throw new IllegalRsqlFieldException(selector);
            }
            return null;
        }
    }
}
