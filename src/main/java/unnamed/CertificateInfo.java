/*
 * Immutable record of seven text fields describing a certificate, with value-based equals,
 * hashCode and toString covering every field. All fields must be non-null, because equals and
 * hashCode call methods on each one.
 */
package unnamed;

public final class CertificateInfo {
    public final String alias;
    public final String subject;
    public final String issuer;
    public final String notBefore;
    public final String notAfter;
    public final String serialNumber;
    public final String algorithm;
    
    public CertificateInfo(String alias, String subject, String issuer, String notBefore, String notAfter, String serialNumber, String algorithm) {
        this.alias = alias;
        this.subject = subject;
        this.issuer = issuer;
        this.notBefore = notBefore;
        this.notAfter = notAfter;
        this.serialNumber = serialNumber;
        this.algorithm = algorithm;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CertificateInfo)) {
            return false;
        }
        CertificateInfo otherInfo = (CertificateInfo) other;
        // Two instances are equal only when all seven strings match exactly, case included.
        return this.alias.equals(otherInfo.alias) && 
               this.subject.equals(otherInfo.subject) && 
               this.issuer.equals(otherInfo.issuer) && 
               this.notBefore.equals(otherInfo.notBefore) && 
               this.notAfter.equals(otherInfo.notAfter) && 
               this.serialNumber.equals(otherInfo.serialNumber) && 
               this.algorithm.equals(otherInfo.algorithm);
    }
    
    @Override
    public int hashCode() {
        // Folds the fields in declaration order as ((alias*31 + subject)*31 + issuer)*31 and so
        // on, with algorithm added last without a multiplier; int overflow simply wraps.
        int result = this.alias.hashCode() * 31;
        result = (result + this.subject.hashCode()) * 31;
        result = (result + this.issuer.hashCode()) * 31;
        result = (result + this.notBefore.hashCode()) * 31;
        result = (result + this.notAfter.hashCode()) * 31;
        result = (result + this.serialNumber.hashCode()) * 31;
        return this.algorithm.hashCode() + result;
    }
    
    @Override
    public String toString() {
        // Produces CertificateInfo(alias=..., subject=..., ..., algorithm=...) with the fields in
        // declaration order.
        StringBuilder sb = new StringBuilder("CertificateInfo(alias=").append(this.alias).append(", subject=").append(this.subject).append(", issuer=")
            .append(this.issuer)
            .append(", notBefore=")
            .append(this.notBefore)
            .append(", notAfter=")
            .append(this.notAfter)
            .append(", serialNumber=")
            .append(this.serialNumber)
            .append(", algorithm=");
        return sb.append(this.algorithm).append(")").toString();
    }
}
