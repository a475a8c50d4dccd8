<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/country">
    <html>
      <head><title><xsl:value-of select="@name"/></title></head>
      <body>
        <h1><xsl:value-of select="@name"/></h1>
        <xsl:for-each select="section">
          <h2><xsl:value-of select="@name"/></h2>
          <xsl:for-each select="text">
            <h3><xsl:value-of select="@name"/></h3>
            <xsl:for-each select="data/text()|data/subdata">
              <p><xsl:value-of select="."/></p>
            </xsl:for-each>
          </xsl:for-each>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
