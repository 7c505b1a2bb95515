/*
 * Fixed set of parameter keys, each paired with a lowercase name that getName returns.
 */
package travel.snapshot.dp.api.validation;

public enum MessageParam {
    PARAM("param"), EXPECTED("expected"), PROVIDED("provided");
    private String name;

    MessageParam(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
