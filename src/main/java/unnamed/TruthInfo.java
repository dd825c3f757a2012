package unnamed;

/** A truth-or-dare question, or its answer. */
public class TruthInfo {
    public String text, id, contentType, createTime, inputType, status;
}
