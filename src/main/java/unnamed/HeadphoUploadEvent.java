package unnamed;

/**
 * A head picture was uploaded and waits for review; headpho is where it lies.
 */
public class HeadphoUploadEvent {
    public String headpho;
}
